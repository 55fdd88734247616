/* Receives the app's event broadcasts and logs each action. */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class EventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("EventReceiver", "received ${intent.action}")
    }
}
