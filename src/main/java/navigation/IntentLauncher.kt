/* Starts outside screens: an action by name, the dialer and WhatsApp chat. */
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import network.NetworkUtils

object IntentLauncher {
    /** Starts the activity answering action (category DEFAULT), e.g. the splash action. */
    @JvmStatic
    fun startAction(context: Context, action: String) =
        context.startActivity(Intent(action).setPackage(context.packageName))

    @JvmStatic
    fun openContactNumber(context: Context, number: String) = NetworkUtils.dialPhoneNumber(context, number)

    /** Opens a WhatsApp chat with number, e.g. "919800000000" -> https://wa.me/919800000000. */
    @JvmStatic
    fun openWhatsApp(context: Context, number: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + Uri.encode(number))))
}
