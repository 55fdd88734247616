/* Sends screen views and events with their parameters to the analytics sink. */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(private val context: Context) {
    fun logEvent(params: Bundle?, name: String) = FirebaseAnalytics.getInstance(context).logEvent(name, params ?: Bundle())

    /** A screen view is an event named after the screen. */
    fun logScreenView(params: Bundle?, screenName: String) = logEvent(params, screenName)
}
