/*
 * Launcher screen: loads the self profile of the stored `user_id` and shows it (name, age, place,
 * package); its three buttons give feedback (0), restart from splash (1) and open packages (2).
 */
package lokal.feature.matrimony.ui.activity

import lokal.libraries.common.utils.PrefUtils
import analytics.AnalyticsLogger
import api.ApiCall
import app.matrimony.callbacks.ActivityActionFunction
import app.matrimony.callbacks.ProfileDetailCallback
import app.matrimony.callbacks.SelfProfileDetailInjector
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseActivity
import connectivity.ConnectionHandler
import get.lokal.matrimony.R
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import matrimony.api.AppConfigExperimentsHandler
import matrimony.api.MatrimonyRepo

/**
 * Screen flow: onCreate requests the self profile, and ProfileDetailCallback receives the reply;
 * bindProfile and setupViews are public entry points for the rest.
 */
class MatrimonySelfProfileDetailActivity : BaseActivity() {
    lateinit var repo: MatrimonyRepo
    lateinit var analytics: AnalyticsLogger
    lateinit var binding: Binding
    /**
     * Null until a profile is assigned; bindProfile does nothing while it is null.
     */
    @JvmField var selfProfile: MatrimonySelfProfile? = null
    /** 2000 loaded, 2002 failed. */
    var loadState = 0

    class Binding(a: Activity) {
        @JvmField val errorContainer: ViewGroup = a.requireViewById(R.id.error_container)
        val progress: View = a.requireViewById(R.id.progress)
        val name: TextView = a.requireViewById(R.id.name)
        val details: TextView = a.requireViewById(R.id.details)
        val packageName: TextView = a.requireViewById(R.id.package_name)
        /**
         * The list order fixes the action codes: index 0 is feedback, 1 is restart and 2 is
         * packages.
         */
        val actions = listOf(R.id.action_feedback, R.id.action_restart, R.id.action_packages).map { a.requireViewById<View>(it) }
    }

    override fun inject() = (generatedComponent() as SelfProfileDetailInjector).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_profile)
        binding = Binding(this)
        ConnectionHandler(this)
        val userId = PrefUtils.getString(this, "user_id", "") ?: ""
        // The request's outcome goes to ProfileDetailCallback(this).
        ApiCall.enqueue(ProfileDetailCallback(this)) { repo.apiHolder.coroutineApi().getSelfProfile(userId) }
    }

    fun hideLoading() { binding.progress.visibility = View.GONE }

    /**
     * The message may be null and is stored as a null string in the bundle.
     */
    fun trackProfileLoad(status: String, result: String, message: String?) = analytics.logEvent(
        Bundle().apply { putString("status", status); putString("result", result); putString("message", message) },
        "self_profile_load"
    )

    /** Shows the loaded profile, and hands the app config of its location and state to AppConfigExperimentsHandler. */
    fun bindProfile() {
        val p = selfProfile ?: return
        hideLoading()
        binding.name.text = p.name
        binding.details.text = getString(R.string.profile_details, p.age ?: 0, p.locationName)
        // A profile with no package shows no_package instead of the label.
        binding.packageName.text = p.packageName?.let { getString(R.string.package_label, it) } ?: getString(R.string.no_package)
        // The blocking call runs on a new thread so runBlocking never holds the main thread.
        thread {
            // Any exception, a null body or null data all end in null, so
            // AppConfigExperimentsHandler is only called with real config data.
            runCatching { runBlocking { repo.apiHolder.coroutineApi().getAppConfig(listOf(p.locationId), p.stateId?.toString()) }.body()?.data }
                .getOrNull()?.let(AppConfigExperimentsHandler)
        }
    }

    fun setupViews() {
        val actions = ActivityActionFunction(this, 1)
        // Each button passes its list index as the code, e.g. the packages button invokes code 2.
        binding.actions.forEachIndexed { code, v -> v.setOnClickListener { actions.invoke(code) } }
    }

    /** Opens the package listing screen (campaign 5, variant 1) for the loaded profile, its package preselected. */
    fun handleSecondaryAction() = startActivity(
        Intent(this, MatrimonyPackageListingActivity::class.java).putExtra("matrimony_profile_extra", selfProfile)
            .putExtra("campaign_id", 5).putExtra("campaign_ui_variant", 1).putExtra("package_id", selfProfile?.packageId ?: 0)
    )
}
