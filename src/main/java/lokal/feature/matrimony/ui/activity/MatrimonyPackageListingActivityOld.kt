/* Old package screen for one package (extra package_id, loaded from the API); its controls post action events. */
package lokal.feature.matrimony.ui.activity

import analytics.AnalyticsLogger
import analytics.EventBundleBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.matrimony.callbacks.MatrimonyLiveDataObserver
import base.BaseActivity
import databinding.BottomBarBinding
import di.AppComponent
import events.ActionEvent
import get.lokal.matrimony.R
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage
import network.ApiSuccessResponse
import payment.MatrimonyState
import tracking.ProfileAnalytics

/**
 * Old bottom-bar package screen: every control only posts an ActionEvent to `actions`, and the
 * events are handed to a MatrimonyLiveDataObserver built with this activity and 1.
 */
class MatrimonyPackageListingActivityOld : BaseActivity() {
    /**
     * Null until onCreate binds the bar; onBuyPackage reaches the options layout through safe
     * calls, so a call before that is a no-op.
     */
    @JvmField var bottomBarBinding: BottomBarBinding? = null
    /**
     * Its helpSectionUsed and queryOpenSource values are what onBackPressed logs on exit.
     */
    @JvmField val matrimonyState = MatrimonyState()
    /**
     * Null when the launching intent has no profile extra; it is forwarded to the newer listing
     * screen and used for the analytics parameters.
     */
    @JvmField var selfProfile: MatrimonySelfProfile? = null
    val analyticsLogger: AnalyticsLogger get() = (generatedComponent() as AppComponent).analytics
    /**
     * Each click replaces the value, so the observer sees one event per click, carrying the action
     * name and optional package.
     */
    private val actions = MutableLiveData<ActionEvent>()
    /**
     * Replaced on every reply: only an ApiSuccessResponse sets it, and an empty or error reply
     * leaves it null.
     */
    private var matrimonyPackage: MatrimonyPackage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_listing_old)
        selfProfile = intent.getParcelableExtra("matrimony_profile_extra")
        val bar = BottomBarBinding.bind(requireViewById(R.id.old_bottom_bar))
        bottomBarBinding = bar
        // The observer is registered before any click listener exists, and LiveData delivers to it
        // only while this activity is at least started.
        actions.observe(this, MatrimonyLiveDataObserver(this, 1))
        // The package is read when the click happens, not when the listener is set, so a tap
        // before the load finishes sends null.
        post(bar.actionButton, "action_buy_matrimony_package", true)
        post(bar.optionsLayout.optionOne, "action_buy_matrimony_package", true)
        post(bar.optionsLayout.optionTwo, "action_open_payment_queries_from_dialog")
        post(bar.optionsLayout.optionThree, "action_open_matrimony_home_clear_top", true)
        post(bar.secondaryButton, "action_go_back")
        post(bar.tertiaryButton, "action_open_whatsapp_help_from_dialog")
        post(requireViewById(R.id.old_call_us), "action_payment_success_with_validation_failed")
        // The package request below starts once it is observed, because the LiveData adapter
        // enqueues the call on its first active observer; a missing package_id asks for id 0.
        val title = requireViewById<TextView>(R.id.old_package_title)
        (generatedComponent() as AppComponent).repo.apiHolder.liveDataApi()
            .getMatrimonyPackage(intent.getIntExtra("package_id", 0)).observe(this) { reply ->
                matrimonyPackage = (reply as? ApiSuccessResponse)?.body
                // For example, name "Gold" and price 999.0 are formatted into pkg_summary; any
                // non-success reply shows pkg_load_failed instead.
                title.text = matrimonyPackage?.let { getString(R.string.pkg_summary, it.name, it.price) } ?: getString(R.string.pkg_load_failed)
            }
    }

    /** A click on view posts action, with the loaded package as data when withPackage. */
    private fun post(view: View, action: String, withPackage: Boolean = false) =
        view.setOnClickListener { actions.value = ActionEvent(action, if (withPackage) matrimonyPackage else null) }

    /** Buy with the options hidden shows them; with them shown, buying goes on in the package listing screen. */
    fun onBuyPackage(optionsShown: Boolean) {
        // The first buy, with the options hidden, only reveals them and returns; logging and
        // navigation happen only when the options are already shown.
        if (!optionsShown) return run { bottomBarBinding?.optionsLayout?.root?.visibility = View.VISIBLE }
        // Profile parameters are added only when a profile was passed in; the event is always
        // named "tap_buy_package" with button name "buy".
        analyticsLogger.logEvent(EventBundleBuilder().addAll(selfProfile?.let { ProfileAnalytics.profileParams(this, it) }).setButtonName("buy").bundle, "tap_buy_package")
        // The package id falls back to -1 when no package loaded.
        startActivity(Intent(this, MatrimonyPackageListingActivity::class.java).putExtra("campaign_id", 5).putExtra("campaign_ui_variant", 1)
            .putExtra("package_id", matrimonyPackage?.id ?: -1).putExtra("matrimony_profile_extra", selfProfile))
    }

    /** Leaving logs whether help was used and where the payment queries were opened from. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Logged before super.onBackPressed so the values are captured while this screen still
        // exists.
        analyticsLogger.logEvent(Bundle().apply {
            putBoolean("help_section_used", matrimonyState.helpSectionUsed)
            putString("query_open_source", matrimonyState.queryOpenSource)
        }, "exit_package_listing")
        super.onBackPressed()
    }
}
