/* Issue 8 jobs 1-5: the package listing screen (loading, stubs, header, buying) and the old screen's actions. */
package lokal.feature.matrimony.ui.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.matrimony.callbacks.MatrimonyLiveDataObserver
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import di.AppComponent
import events.ActionEvent
import get.lokal.matrimony.R
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import matrimony.api.ApiHolder
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import queries.PaymentQueriesFragment
import server.ApiServer
import support.TestEnv

@RunWith(RobolectricTestRunner::class)
class PackageListingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer

    @Before fun start() {
        server = TestEnv.startServer(app)
        // The old screen's call button is expected to dial this stored number, as the tel: check
        // in the last test shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("contact_us_number", "1800123").commit()
    }

    /**
     * BillingClient.paid is static. Resetting it stops a paid purchase in one test from leaking
     * into the next.
     */
    @After fun stop() { server.shutdown(); BillingClient.paid = false }

    private fun waitFor(done: () -> Boolean) {
        // The check runs up to 1000 rounds, each idling the main looper and then sleeping 10 ms,
        // which is about 10 s of sleep before it fails. Inside this class this member takes
        // precedence over the package-level waitFor.
        repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /** The listing as the self profile screen opens it, by default for Asha (a woman in Guntur, Andhra Pradesh, on Gold). */
    private fun listing(
        variant: Int = 1, profile: MatrimonySelfProfile = MatrimonySelfProfile(gender = 2, locationId = "12", stateId = 29, packageId = 2)
    ): MatrimonyPackageListingActivity {
        // The extras match what the self profile screen sends. The package id is taken from the
        // profile itself, so the two cannot disagree.
        val intent = Intent(app, MatrimonyPackageListingActivity::class.java).putExtra("matrimony_profile_extra", profile)
            .putExtra("campaign_id", 5).putExtra("campaign_ui_variant", variant).putExtra("package_id", profile.packageId)
        val a = Robolectric.buildActivity(MatrimonyPackageListingActivity::class.java, intent).setup().get()
        // The listing is returned only after package_status is hidden, which these tests take as
        // the end of loading.
        waitFor { a.requireViewById<View>(R.id.package_status).visibility == View.GONE }
        return a
    }

    /**
     * Each Triple holds a listing, its expected item count and the index of the item that should
     * be centred.
     */
    @Test
    fun loadsCampaignPackagesForTheProfileAndCentresChosenOne() {
        val man = MatrimonySelfProfile(gender = 1, locationId = "70", stateId = 33, packageId = 2)
        // Asha sees all three, her Gold chosen; a man in Tamil Nadu only Basic (Gold is for Andhra Pradesh).
        for ((a, count, chosen) in listOf(Triple(listing(), 3, 1), Triple(listing(profile = man), 1, 0))) {
            val list = a.requireViewById<RecyclerView>(R.id.package_list)
            assertEquals(count, list.adapter!!.itemCount)
            val child = list.getChildAt(chosen)
            // An item is centred when its midpoint equals the list's midpoint under integer
            // division. For example, with a list width of 1080 and a child 400 wide at left 340,
            // 340 + 200 = 540 = 1080 / 2.
            waitFor { list.width > 0 && child.left + child.width / 2 == list.width / 2 }
            assertEquals(listOf("new_paywall"), (a.generatedComponent() as AppComponent).experimentsManager.enrolledExperiments)
        }
    }

    @Test
    fun stubsInflateAndWireTheirButtons() {
        val a = listing()
        // The !! fails the test with a NullPointerException if either stub binding was never set.
        val bar = a.bottomBarBinding!!
        assertTrue(a.buttonStubBinding!!.button.hasOnClickListeners() && bar.optionsLayout.optionOne.hasOnClickListeners())
        bar.tertiaryButton.performClick()
        // nextStartedActivity removes the intent it returns, so each later check sees only newer
        // starts.
        assertEquals("wa.me", shadowOf(a).nextStartedActivity.data!!.host)
        bar.secondaryButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun headerFallsBackToImageOnFailureAndSwapsOnStart() {
        // Variant 2 must end with the animation hidden and the image showing a decoded bitmap.
        val a = listing(variant = 2)  // a campaign with an image and no animation
        val animation = a.requireViewById<LottieAnimationView>(R.id.header_animation)
        val image = a.requireViewById<ImageView>(R.id.header_image)
        waitFor { animation.visibility == View.GONE && image.drawable is BitmapDrawable }
        assertEquals(View.VISIBLE, image.visibility)
        // Loading a working animation afterwards must swap the views back: animation visible and
        // image gone.
        animation.setAnimationFromUrl(ApiHolder.baseUrl(app) + "media/match.json")
        waitFor { animation.visibility == View.VISIBLE }
        assertEquals(View.GONE, image.visibility)
    }

    @Test
    fun buyingStaysUnpaidUntilTheStorePays() {
        val a = listing()
        val root = a.requireViewById<ViewGroup>(R.id.package_root)
        // The sheet is found by scanning package_root's direct children for a ComposeView, and
        // null means no sheet is attached.
        fun sheet() = (0 until root.childCount).map(root::getChildAt).firstOrNull { it is ComposeView }
        a.bottomBarBinding!!.actionButton.performClick()
        sheet()!!.requireViewById<View>(R.id.sheet_dismiss).performClick()
        assertNull(sheet())
        // The stub button opens the same sheet as the bar's action button.
        a.buttonStubBinding!!.button.performClick()
        sheet()!!.requireViewById<View>(R.id.sheet_proceed).performClick()
        waitFor { a.purchaseLaunched }
        // One more idle runs anything posted after the launch before the state is checked. While
        // the store has not paid, the purchase stays pending and the screen stays open.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.pendingPurchase!! && !a.isFinishing)

        // The same path with paid set must finish the screen, clear the pending flag and start the
        // self profile detail screen.
        BillingClient.paid = true
        a.bottomBarBinding!!.actionButton.performClick()
        sheet()!!.requireViewById<View>(R.id.sheet_proceed).performClick()
        waitFor { a.isFinishing }
        assertFalse(a.pendingPurchase!!)
        assertEquals(MatrimonySelfProfileDetailActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun oldScreenControlsRunTheirActions() {
        val profile = MatrimonySelfProfile(profileId = 1, name = "Asha")
        val a = Robolectric.buildActivity(MatrimonyPackageListingActivityOld::class.java, Intent(app, MatrimonyPackageListingActivityOld::class.java)
            .putExtra("package_id", 2).putExtra("matrimony_profile_extra", profile)).setup().get()
        val title = a.requireViewById<TextView>(R.id.old_package_title)
        // The title shows the package name only after the package has loaded.
        waitFor { title.text.contains("Gold") }
        val bar = a.bottomBarBinding!!
        // As a lambda, started takes the next started intent at each call and removes it,
        // returning null when none is left.
        val started = { shadowOf(a).nextStartedActivity }

        // The first click only reveals the options. The second click starts the new listing, which
        // is then built from that intent to check that it loads.
        bar.actionButton.performClick()
        assertEquals(View.VISIBLE, bar.optionsLayout.root.visibility)
        bar.actionButton.performClick()
        val listing = Robolectric.buildActivity(MatrimonyPackageListingActivity::class.java, started()).setup().get()
        waitFor { listing.requireViewById<View>(R.id.package_status).visibility == View.GONE }

        // Two clicks must still leave one PaymentQueriesFragment, because single() throws on zero
        // or on more than one.
        repeat(2) { bar.optionsLayout.optionTwo.performClick() }
        val queries = a.supportFragmentManager.fragments.filterIsInstance<PaymentQueriesFragment>().single()
        assertEquals("Asha", queries.arguments!!.getParcelable<MatrimonySelfProfile>("matrimony_profile_extra")!!.name)
        assertEquals("tap_back", a.matrimonyState.queryOpenSource)

        a.requireViewById<View>(R.id.old_call_us).performClick()
        assertEquals("tel:1800123", started().data.toString())
        bar.tertiaryButton.performClick()
        assertTrue(a.matrimonyState.helpSectionUsed)
        assertEquals("wa.me", started().data!!.host)
        // An unknown action fed straight to the observer must start nothing.
        MatrimonyLiveDataObserver(a, 1).onChanged(ActionEvent("unknown_action", null))
        assertNull(started())

        bar.secondaryButton.performClick()
        assertTrue(a.isFinishing)
        // Option three must still start the detail screen after the screen has begun finishing.
        bar.optionsLayout.optionThree.performClick()
        assertEquals(MatrimonySelfProfileDetailActivity::class.java.name, started().component!!.className)
    }
}
