/*
 * Photo selection: shows the pictures of the user's own profile (`user_id`); tapping one returns
 * its url as `selected_picture_url` and closes the screen.
 */
package lokal.feature.matrimony.ui.activity

import lokal.libraries.common.utils.PrefUtils
import api.ApiCall
import app.matrimony.callbacks.PhotoSelectionInjector
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import get.lokal.matrimony.R
import lokal.libraries.common.utils.ImageLoader
import matrimony.api.MatrimonyRepo

class MatrimonyProfilePhotoSelectionActivity : BaseActivity() {
    lateinit var repo: MatrimonyRepo

    override fun inject() = (generatedComponent() as PhotoSelectionInjector).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        requireViewById<TextView>(R.id.title).setText(R.string.photo_selection_title)
        val content = requireViewById<LinearLayout>(R.id.content)
        // A stored null and a missing key both become the same fallback, so getSelfProfile always
        // gets a non-null String.
        val userId = PrefUtils.getString(this, "user_id", "") ?: ""
        // Only the first profile in the returned list is used; a null or empty list, or a profile
        // without pictures, adds no views.
        ApiCall.load(requireViewById<ViewGroup>(R.id.error_container), { repo.apiHolder.coroutineApi().getSelfProfile(userId) }) { list ->
            for (pic in list?.firstOrNull()?.pictures.orEmpty()) content.addView(ImageView(this).apply {
                // Each image view stays blank until its background load finishes, then shows the
                // bitmap, or the placeholder if the load failed.
                ImageLoader.load(context, pic.url, this, R.drawable.photo_placeholder)
                // The url is returned even when null; finish() hands the result back to the caller
                // at once.
                setOnClickListener { setResult(RESULT_OK, Intent().putExtra("selected_picture_url", pic.url)); finish() }
            })
        }
    }
}
