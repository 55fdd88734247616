// Stand-in for a view's content-capture session: logs and records each event it is sent.
package androidx.compose.ui.platform

import android.util.Log

class CaptureSession {
    val events = ArrayList<String>()

    fun send(event: String) {
        Log.d("CaptureSession", event)
        events += event
    }
}
