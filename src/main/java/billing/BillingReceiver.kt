/* Receives the billing library's broadcasts and logs each action. */
package billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BillingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("BillingReceiver", "received ${intent.action}")
    }
}
