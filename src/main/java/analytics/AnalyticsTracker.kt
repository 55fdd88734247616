/* Sends app events, tagged with the screen they come from, to the analytics sink. */
package analytics

import android.os.Bundle
import app.ApplicationHolder
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker {
    var screenName: String? = null

    fun track(event: String, screenName: String?, bundle: Bundle) {
        bundle.putString("screen_name", screenName)
        FirebaseAnalytics.getInstance(ApplicationHolder.application!!).logEvent(event, bundle)
    }
}
