/*
 * Small shared checks: failing a pass, whether the device is online, whether two dates share a day.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import java.text.SimpleDateFormat
import java.util.Date

object CommonUtils {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** True when both fall on the same calendar day in the device's time zone. */
    @JvmStatic
    fun isSameDay(a: Date, b: Date) = SimpleDateFormat("yyyyMMdd").run { format(a) == format(b) }
}
