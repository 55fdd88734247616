/* Shows an error state (a message for the error type) in a screen's error container. */
package errorstate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import get.lokal.matrimony.R

object ErrorStateHelper {
    enum class ErrorType(val message: Int) { SLOW_CONNECTION(R.string.error_slow_connection), ERROR(R.string.error_generic) }

    @JvmStatic
    fun show(container: ViewGroup, type: ErrorType) {
        container.removeAllViews()
        container.addView(TextView(container.context).apply { setText(type.message) })
        container.visibility = View.VISIBLE
    }
}
