/* Shows the picture at the intent's `image_url` over the whole screen (placeholder art if it cannot load). */
package lokal.feature.matrimony.ui.activity

import analytics.AnalyticsLogger
import app.matrimony.callbacks.FullScreenImageInjector
import android.os.Bundle
import android.widget.ImageView
import base.BaseActivity
import get.lokal.matrimony.R
import lokal.libraries.common.utils.ImageLoader

class MatrimonyFullScreenImageActivity : BaseActivity() {
    /**
     * It is lateinit and onCreate logs through it, so inject must assign it first.
     */
    lateinit var analytics: AnalyticsLogger

    override fun inject() = (generatedComponent() as FullScreenImageInjector).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FIT_CENTER scales the whole picture to fit the screen, keeping its aspect ratio.
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(image)
        // This is null when the intent has no image_url; the same value goes to ImageLoader and to
        // the screen-view log.
        val url = intent.getStringExtra("image_url")
        ImageLoader.load(this, url, image, R.drawable.photo_placeholder)
        analytics.logScreenView(Bundle().apply { putString("image_url", url) }, "viewed_full_screen_image")
    }
}
