/* Shows the advertiser feedback form: a WebView on the intent's `url`, its opening logged to analytics. */
package lokal.feature.matrimony.ui.activity

import analytics.AnalyticsLogger
import android.os.Bundle
import android.webkit.WebView
import app.matrimony.callbacks.InjectingActivityBase

class AdvertiserFeedbackWebViewActivity : InjectingActivityBase() {
    lateinit var analytics: AnalyticsLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        setContentView(WebView(this).apply { url?.let { loadUrl(it) } })
        analytics.logScreenView(Bundle().apply { putString("url", url) }, "viewed_advertiser_feedback")
    }
}
