/*
 * Package listing: loads the campaign's packages from the API into a horizontal list, centres the chosen
 * one, and buys a package through the billing store from a payment sheet.
 */
package lokal.feature.matrimony.ui.activity

import lokal.libraries.common.utils.PrefUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.matrimony.callbacks.ActivityActionFunction
import app.matrimony.callbacks.AnimationErrorCallback
import app.matrimony.callbacks.BottomBarStubInflateListener
import app.matrimony.callbacks.ButtonStubInflateListener
import app.matrimony.callbacks.LottieStartAnimationListener
import app.matrimony.callbacks.MatrimonyActivityCallback
import app.matrimony.callbacks.MatrimonyLiveDataObserver
import app.matrimony.callbacks.PaymentSheetStateHandler
import app.matrimony.callbacks.ScrollToPositionRunnable
import base.BaseActivity
import billing.BillingItem
import billing.BillingManager
import billing.PurchaseHandler
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import databinding.BottomBarBinding
import databinding.ButtonStubBinding
import di.AppComponent
import get.lokal.matrimony.R
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import lokal.feature.matrimony.datamodels.profile.userprofile.PackageCampaign
import lokal.libraries.common.api.datamodels.matrimony.MatrimonyPackage
import matrimony.api.PackageCampaignExperimentsHandler
import matrimony.api.PackagesByUseCaseContinuation
import payment.SheetAction

/**
 * Holds the loaded packages and the chosen index; BottomBarClickListener also calls selectPackage
 * with 0 to 2 and reuses this activity's WhatsApp help number.
 */
class MatrimonyPackageListingActivity : BaseActivity(), View.OnClickListener {
    /** True from the start of a purchase until the store reports it done. */
    @JvmField var pendingPurchase: Boolean? = null
    /**
     * Null until assigned from outside this class; showCampaign skips the options row while it is
     * null.
     */
    @JvmField var bottomBarBinding: BottomBarBinding? = null
    @JvmField var buttonStubBinding: ButtonStubBinding? = null
    @JvmField var purchaseLaunched = false
    /**
     * Read only in startPurchase's log line, where a null value prints as null.
     */
    @JvmField var purchaseSource: String? = null
    @JvmField val billingManager = BillingManager(MatrimonyActivityCallback(this, 0))
    @JvmField val purchaseHandler = PurchaseHandler(ActivityActionFunction(this, 0))
    /**
     * The query callback in startPurchase sets it, and the observer from onCreate gets every
     * value, null included.
     */
    private val billingItem = MutableLiveData<BillingItem?>()
    /**
     * Stays empty until a campaign loads, so onClick does nothing before then.
     */
    private var packages: List<MatrimonyPackage> = emptyList()
    /**
     * Index into packages; it is not bounds-checked, so onClick relies on getOrNull.
     */
    private var selected = 0
    private lateinit var list: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_listing)
        // Each stub gets its listener before inflate, so that listener sees this inflation.
        requireViewById<ViewStub>(R.id.bottom_bar_stub).run { setOnInflateListener(BottomBarStubInflateListener(this@MatrimonyPackageListingActivity)); inflate() }
        requireViewById<ViewStub>(R.id.button_stub).run { setOnInflateListener(ButtonStubInflateListener(this@MatrimonyPackageListingActivity)); inflate() }
        billingItem.observe(this, MatrimonyLiveDataObserver(this, 0))
        list = requireViewById(R.id.package_list)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.layoutManager = layoutManager
        loadPackages()
    }

    /**
     * Query values: campaign and UI variant from the intent; location, gender and state from the signed-in
     * profile it carries (`matrimony_profile_extra`), or from preferences when it carries none.
     */
    private fun loadPackages() {
        // Read through MatrimonySelfProfile.CREATOR; null when the extra is absent, which switches
        // every value below to preferences.
        val p: MatrimonySelfProfile? = intent.getParcelableExtra("matrimony_profile_extra")
        // The location list holds one id, or is empty when that id is null; a profile whose gender
        // is null sends 0 and does not fall back to the preference.
        val load = PackagesByUseCaseContinuation((generatedComponent() as AppComponent).repo,
            listOfNotNull(if (p != null) p.locationId else PrefUtils.getString(this, "location_id", null)), intent.getIntExtra("campaign_id", 0),
            intent.getIntExtra("campaign_ui_variant", 0), if (p != null) p.gender ?: 0 else PrefUtils.getInt(this, 0, "gender"),
            if (p != null) p.stateId ?: 0 else PrefUtils.getInt(this, 0, "state_id"))
        // runBlocking keeps the suspend call off the UI thread; any exception or a null body ends
        // in the failure text.
        thread {
            val campaign = runCatching { runBlocking { load() }.body() }.getOrNull()
            // Views are touched only after returning to the UI thread.
            runOnUiThread { if (campaign != null) showCampaign(campaign) else requireViewById<TextView>(R.id.package_status).setText(R.string.pkg_load_failed) }
        }
    }

    private fun showCampaign(campaign: PackageCampaign) {
        PackageCampaignExperimentsHandler(campaign)
        packages = campaign.packages.orEmpty()
        // With no packages the status text stays and shows the empty message; otherwise it is
        // hidden.
        requireViewById<TextView>(R.id.package_status).run { if (packages.isEmpty()) setText(R.string.pkg_none) else visibility = View.GONE }
        list.adapter = PackageAdapter(packages)
        bottomBarBinding?.optionsLayout?.let { options ->
            options.root.visibility = View.VISIBLE
            // Option i shows package i's name, and options past the end are hidden; e.g. two
            // packages hide option three.
            listOf(options.optionOne, options.optionTwo, options.optionThree).forEachIndexed { i, option ->
                (option as TextView).text = packages.getOrNull(i)?.name
                option.visibility = if (i < packages.size) View.VISIBLE else View.GONE
            }
        }
        // An intent package_id that matches a package wins; the default -1 matches none unless a
        // package has id -1, so selectedIndex and then 0 apply.
        val wanted = packages.indexOfFirst { it.id == intent.getIntExtra("package_id", -1) }
        selectPackage(if (wanted >= 0) wanted else (campaign.selectedIndex ?: 0))
        val image = requireViewById<AppCompatImageView>(R.id.header_image)
        val animation = requireViewById<LottieAnimationView>(R.id.header_animation)
        @Suppress("UNCHECKED_CAST")
        animation.setFailureListener(AnimationErrorCallback(this, animation, campaign.imageUrl, image) as LottieListener<Throwable>)
        // Both listeners are attached before setAnimationFromUrl, so the load result reaches them.
        animation.addAnimatorListener(LottieStartAnimationListener(animation, image))
        animation.setAnimationFromUrl(campaign.animationUrl)
    }

    /** Makes the package at index the chosen one and centres it in the list. */
    fun selectPackage(index: Int) {
        selected = index
        // The scroll is posted so it runs after the list has laid out its new adapter.
        list.post(ScrollToPositionRunnable(layoutManager, index, list))
    }

    /** The action button and the stub button open the payment sheet for the chosen package. */
    override fun onClick(view: View) {
        // No-op when selected has no package, e.g. before loading or when the index is past the
        // end.
        val matrimonyPackage = packages.getOrNull(selected) ?: return
        val sheet = ComposeView(this)
        val handler = PaymentSheetStateHandler(this, sheet, matrimonyPackage)
        // The payment sheet layout is inflated into the ComposeView, which serves here as a plain
        // container.
        layoutInflater.inflate(R.layout.payment_sheet, sheet, true)
        sheet.requireViewById<TextView>(R.id.sheet_title).text = summary(matrimonyPackage)
        // Both buttons forward to the same handler and differ only in the SheetAction.
        sheet.requireViewById<View>(R.id.sheet_proceed).setOnClickListener { handler.invoke(SheetAction.Proceed) }
        sheet.requireViewById<View>(R.id.sheet_dismiss).setOnClickListener { handler.invoke(SheetAction.Dismiss) }
        // Each click adds a fresh sheet to package_root.
        requireViewById<ViewGroup>(R.id.package_root).addView(sheet)
    }

    /** Looks the package up in the store; its BillingItem (null if the store has none) launches the purchase. */
    fun startPurchase(matrimonyPackage: MatrimonyPackage) {
        // Set before the store query, so the flag is already true while the lookup is pending.
        pendingPurchase = true
        Log.i("PackageListing", "buying package ${matrimonyPackage.id} from $purchaseSource")
        // The callback only posts the item into billingItem, and the observer from onCreate acts
        // on it.
        billingManager.queryBillingItem(matrimonyPackage) { billingItem.value = it }
    }

    /**
     * List cells and the sheet title share this pkg_summary format, filled with the name and then
     * the price.
     */
    fun summary(p: MatrimonyPackage): String = getString(R.string.pkg_summary, p.name, p.price)

    /** One text cell per package. */
    private inner class PackageAdapter(val items: List<MatrimonyPackage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_package, parent, false)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = summary(items[position])
        }
    }
}
