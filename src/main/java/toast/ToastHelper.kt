/* Shows a short toast. */
package toast

import android.content.Context
import android.widget.Toast

/**
 * Toast helper that Java callers can reach directly.
 */
object ToastHelper {
    /**
     * JvmStatic lets Java call it as a static method, without going through INSTANCE.
     */
    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
