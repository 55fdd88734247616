/* Issue 9 jobs 2-5: verification permission flow, privacy update, injection of the other screens, connection observing. */
package lokal.feature.matrimony.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.matrimony.callbacks.MatrimonyLiveDataObserver
import get.lokal.matrimony.R
import kotlinx.coroutines.runBlocking
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import lokal.libraries.common.utils.NetworkObserver
import lokal.libraries.common.utils.NetworkState
import matrimony.api.ApiHolder
import okhttp3.MediaType
import okhttp3.RequestBody
import options.OptionsBottomSheet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.TestEnv
import util.RequestBodyUtil

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * setClass fills in the target, so callers pass only extras. setup() runs the full start-up
     * lifecycle before the activity is returned.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent = Intent()) =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()
    /**
     * root() is the first child of the content frame, the view the screen placed there. Some tests
     * cast it to ImageView or WebView.
     */
    private fun android.app.Activity.root() = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    /**
     * withText is a depth-first search that returns the first TextView whose whole text equals t.
     * Views that are neither TextView nor ViewGroup yield null.
     */
    private fun View.withText(t: String): View? = if (this is TextView && text.toString() == t) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }

    @Test
    fun verificationAsksCameraThenOffersCameraOrGallery() {
        val pm = shadowOf(app.packageManager)
        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val denied = open(MatrimonyVerificationActivity::class.java)
        assertEquals(Manifest.permission.CAMERA, shadowOf(denied).lastRequestedPermission.requestedPermissions[0])
        // The result is delivered by hand with request code 1, because Robolectric does not answer
        // permission requests itself.
        denied.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val a = open(MatrimonyVerificationActivity::class.java)
        a.root().performClick()
        assertEquals(1, a.supportFragmentManager.fragments.count { it is OptionsBottomSheet })
        val sheet = a.supportFragmentManager.findFragmentByTag(OptionsBottomSheet.TAG) as DialogFragment
        val root = sheet.dialog!!.window!!.decorView
        for (t in listOf("Add your photo", "Choose from gallery")) assertNotNull(root.withText(t))
        root.withText("Take a photo")!!.performClick()
        val camera = shadowOf(a).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // receiveResult sends the capture intent's result back to the activity with the bitmap in
        // the "data" extra.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertSame(photo, ((a.root() as ImageView).drawable as BitmapDrawable).bitmap)

        pm.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        val noCamera = open(MatrimonyVerificationActivity::class.java)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(noCamera).nextStartedActivity.action)
    }

    @Test
    fun selectedPackageUpdatesPrivacyLevel() {
        val server = TestEnv.startServer(app)
        val profile = MatrimonySelfProfile(profileId = 1, privacyLevel = 1, packageName = "Gold")
        val a = open(MatrimonySelectedPackageActivity::class.java, Intent().putExtra("matrimony_profile_extra", profile))
        a.requireViewById<View>(R.id.privacy_2).performClick()
        assertEquals(View.VISIBLE, a.binding.progressView.visibility)
        // This call resolves to the package-level waitFor in SelfProfileScreenTest.kt: 200 rounds
        // of 20 ms.
        waitFor { a.binding.progressView.visibility == View.GONE }
        assertEquals(2, a.selectedPrivacyLevel)
        assertEquals(View.VISIBLE, a.binding.saveButton.visibility)
        // The level is read back from the server through a separate ApiHolder, which shows it was
        // stored and not only displayed.
        assertEquals(2, runBlocking { ApiHolder(app).coroutineApi().getSelfProfile("u1") }.body()!![0].privacyLevel)
        a.requireViewById<View>(R.id.privacy_1).performClick()
        waitFor { a.selectedPrivacyLevel == 1 }
        assertEquals(View.GONE, a.binding.saveButton.visibility)

        server.shutdown()
        a.requireViewById<View>(R.id.privacy_0).performClick()
        waitFor { a.binding.progressView.visibility == View.GONE }
        assertEquals("Failed To update privacy level", ShadowToast.getTextOfLatestToast())
        assertEquals(1, a.selectedPrivacyLevel)
    }

    @Test
    fun otherScreensAreInjectedOnceAndShowTheirContent() {
        val server = TestEnv.startServer(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_id", "u1").commit()
        val ask = open(AskLocationActivity::class.java)
        assertTrue(ask.injected)
        // Both pages must have arrived before the three rows exist.
        waitFor { ask.requireViewById<LinearLayout>(R.id.content).childCount == 3 }  // two pages of states
        ask.root().withText("Telangana")!!.performClick()
        // Tapping the state name must store its id, 36, under state_id.
        assertEquals(36, PreferenceManager.getDefaultSharedPreferences(app).getInt("state_id", 0))

        val web = open(AdvertiserFeedbackWebViewActivity::class.java, Intent().putExtra("url", "https://example.com/form"))
        val logger = web.analytics
        // A second inject() must keep the same analytics object.
        web.inject()
        assertSame(logger, web.analytics)
        assertEquals("https://example.com/form", shadowOf(web.root() as WebView).lastLoadedUrl)

        val help = open(HelpAndSupportActivity::class.java)
        waitFor { help.root().withText("How do I unlock a profile?") != null }

        val details = open(MatrimonyProfileDetailsActivity::class.java, Intent().putExtra("profile_id", 2).putExtra("viewer_profile_id", 1))
        waitFor { details.requireViewById<TextView>(R.id.title).text.toString() == "Ravi" }
        // The api comes from the screen's own repository, so it targets the same server the screen
        // used.
        val api = details.repo.apiHolder.coroutineApi()
        // Each round repeats the request until the server lists the viewed-profile interaction.
        waitFor { runBlocking { api.getInteractions(2, 1) }!!.body()!!.results!!.any { it.message == "Asha viewed your profile" } }

        val photos = open(MatrimonyProfilePhotoSelectionActivity::class.java).requireViewById<LinearLayout>(R.id.content)
        waitFor { photos.childCount == 1 && (photos.getChildAt(0) as ImageView).drawable is BitmapDrawable }

        // A picture uploaded to the server shows full screen from the URL the server gives it.
        val png = RequestBody.create(MediaType.get("image/png"), javaClass.classLoader!!.getResource("server/media/2a.png")!!.readBytes())
        // The URL the upload reply returns is passed on unchanged as the image_url extra.
        val url = runBlocking { api.uploadProfilePic(RequestBodyUtil.fromString("1"), null, png) }.url
        val image = open(MatrimonyFullScreenImageActivity::class.java, Intent().putExtra("image_url", url))
        waitFor { (image.root() as ImageView).drawable is BitmapDrawable }
        server.shutdown()
    }

    @Test
    fun connectionHandlerFollowsNetworkState() {
        TestEnv.startServer(app)
        val a = open(MatrimonySelfProfileDetailActivity::class.java)
        // Reflection reads LiveData's private observers field to check that this screen registered
        // a MatrimonyLiveDataObserver for itself.
        val observers = LiveData::class.java.getDeclaredField("observers").apply { isAccessible = true }
            .get(NetworkObserver.connectionState) as Map<*, *>
        assertTrue(observers.any { (o, owner) -> o is MatrimonyLiveDataObserver && owner === a })
        // Every NetworkState value is pushed through in turn, and the test passes if none of them
        // throws.
        for (state in NetworkState.values()) NetworkObserver.connectionState.update(state)
    }
}
