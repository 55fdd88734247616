/*
 * Small shared checks: failing a pass, whether the device is online, whether two dates share a day.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import java.util.Calendar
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
    fun isSameDay(a: Date, b: Date): Boolean {
        val x = Calendar.getInstance().apply { time = a }
        val y = Calendar.getInstance().apply { time = b }
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR)
    }
}
