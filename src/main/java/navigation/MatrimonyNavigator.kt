/* Opens the matrimony home, which is the self profile screen, on top of the task. */
package navigation

import android.content.Context
import android.content.Intent
import lokal.feature.matrimony.ui.activity.MatrimonySelfProfileDetailActivity

object MatrimonyNavigator {
    @JvmStatic
    fun openMatrimonyHome(context: Context) = context.startActivity(
        Intent(context, MatrimonySelfProfileDetailActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
