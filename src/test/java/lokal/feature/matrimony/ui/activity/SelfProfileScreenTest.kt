/* Issue 9 job 1: the launcher screen loads the self profile and runs its three actions. */
package lokal.feature.matrimony.ui.activity

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import csat.CsatFragment
import di.AppComponent
import get.lokal.matrimony.R
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.TestEnv

/** Runs the main looper until cond holds (background replies are posted to it). */
fun waitFor(cond: () -> Boolean) {
    // The check runs up to 200 rounds, each idling and then sleeping 20 ms, about 4 s in total. It
    // returns at the first round in which cond holds after an idle. ScreensTest in this package
    // calls this same function.
    repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(20) }
    fail("condition not reached")
}

@RunWith(RobolectricTestRunner::class)
class SelfProfileScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The stored user_id picks which profile the screen loads. The launcher intent is resolved
     * first to prove that the detail screen is the launcher entry, and the same intent then starts
     * it.
     */
    private fun open(userId: String): MatrimonySelfProfileDetailActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", userId).commit()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        assertEquals(MatrimonySelfProfileDetailActivity::class.java.name, target)
        return Robolectric.buildActivity(MatrimonySelfProfileDetailActivity::class.java, launch).setup().get()
    }

    private fun MatrimonySelfProfileDetailActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun loadsSelfProfileAndRunsItsActions() {
        TestEnv.startServer(app)
        val a = open("u1")
        // The package line is filled only after the profile reply, so it marks loading done.
        waitFor { a.text(R.id.package_name) == "Package: Gold" }
        assertEquals(listOf("Asha", "27 years · Guntur"), listOf(a.text(R.id.name), a.text(R.id.details)))
        // 2000 is the loadState value this screen holds after a successful load.
        assertEquals(2000, a.loadState)
        // The app config of Asha's location and state reaches the experiments manager.
        waitFor { (a.generatedComponent() as AppComponent).experimentsManager.enrolledExperiments == listOf("new_paywall", "video_kyc") }

        a.requireViewById<View>(R.id.action_feedback).performClick()
        // A second tap must not stack a second sheet: exactly one CsatFragment is present and it
        // is visible.
        a.requireViewById<View>(R.id.action_feedback).performClick()
        val sheets = a.supportFragmentManager.fragments.filterIsInstance<CsatFragment>()
        assertEquals(1, sheets.size)
        assertTrue(sheets[0].isVisible)

        a.requireViewById<View>(R.id.action_packages).performClick()
        val packages = shadowOf(a).nextStartedActivity
        assertEquals(MatrimonyPackageListingActivity::class.java.name, packages.component!!.className)
        val sent = packages.getParcelableExtra<MatrimonySelfProfile>("matrimony_profile_extra")!!
        // The intent carries the loaded profile's gender, location and state, which the listing
        // uses to choose packages.
        assertEquals(listOf(2, "12", 29), listOf(sent.gender, sent.locationId, sent.stateId))

        a.requireViewById<View>(R.id.action_restart).performClick()
        val splash = shadowOf(a).nextStartedActivity
        // The restart action must resolve back to this same detail screen, and the current
        // instance must finish.
        assertEquals("get.lokal.vijayawadamatrimony.splash.action.VIEW", splash.action)
        assertEquals(MatrimonySelfProfileDetailActivity::class.java.name, app.packageManager.resolveActivity(splash, 0)!!.activityInfo.name)
        assertTrue(a.isFinishing)
    }

    @Test
    fun unknownUserClosesAndNoReplyShowsSlowConnection() {
        val server = TestEnv.startServer(app)
        val empty = open("nobody")
        // An unknown user makes the screen close with the not-found toast.
        waitFor { empty.isFinishing }
        assertEquals(app.getString(R.string.profile_not_found), ShadowToast.getTextOfLatestToast())

        server.shutdown()
        val failed = open("u1")
        // With no server, the screen reaches loadState 2002 and shows the slow-connection text
        // with the progress hidden.
        waitFor { failed.loadState == 2002 }
        assertEquals(app.getString(R.string.error_slow_connection), (failed.binding.errorContainer.getChildAt(0) as TextView).text)
        assertEquals(View.GONE, failed.requireViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun errorReplyShowsErrorState() {
        val server = TestEnv.startServer(app)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Appending "missing/" to the stored base URL points the request at a path the server does
        // not serve. This must produce the generic error under the same 2002 state.
        prefs.edit().putString("api_base_url", prefs.getString("api_base_url", "") + "missing/").commit()
        val a = open("u1")
        waitFor { a.loadState == 2002 }
        assertEquals(app.getString(R.string.error_generic), (a.binding.errorContainer.getChildAt(0) as TextView).text)
        server.shutdown()
    }
}
