/* Another user's profile (intent's `profile_id`): shows its texts and marks it viewed by `viewer_profile_id` on the server. */
package lokal.feature.matrimony.ui.activity

import app.matrimony.callbacks.ProfileDetailsInjector
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import errorstate.ErrorStateHelper
import get.lokal.matrimony.R
import matrimony.api.MatrimonyRepo
import matrimony.api.MatrimonyRepoContext
import matrimony.api.ProfileViewedResource
import network.ApiSuccessResponse
import network.AppExecutors

/**
 * Shows the name, age and place of one profile, and builds the profile-viewed resource for the
 * same id.
 */
class MatrimonyProfileDetailsActivity : BaseActivity() {
    /**
     * Filled by inject(); reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var repo: MatrimonyRepo

    override fun inject() = (generatedComponent() as ProfileDetailsInjector).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // Defaults to 0 when the extra is missing; the same id is used for both the fetch and the
        // viewed resource.
        val profileId = intent.getIntExtra("profile_id", 0)
        val content = requireViewById<LinearLayout>(R.id.content)
        // Observing starts the request, since the LiveData adapter enqueues it on its first active
        // observer.
        repo.apiHolder.liveDataApi().getProfile(profileId).observe(this) { r ->
            requireViewById<View>(R.id.progress).visibility = View.GONE
            // The progress view is hidden first in every case; an empty reply (no body or 204) and
            // an error both lead to the error state.
            if (r !is ApiSuccessResponse) return@observe ErrorStateHelper.show(requireViewById<ViewGroup>(R.id.error_container), ErrorStateHelper.ErrorType.ERROR)
            val p = r.body
            requireViewById<TextView>(R.id.title).text = p.name
            // A missing age is shown as 0.
            content.addView(TextView(this).apply { text = getString(R.string.profile_details, p.age ?: 0, p.locationName) })
        }
        val executors = AppExecutors()
        // The viewer id defaults to 0 when absent and is sent under the key "viewer_profile_id".
        ProfileViewedResource(MatrimonyRepoContext(application, repo.apiHolder, executors), profileId, hashMapOf("viewer_profile_id" to intent.getIntExtra("viewer_profile_id", 0)), executors)
    }
}
