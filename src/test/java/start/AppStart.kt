/*
 * The app's start under Robolectric, its host here: starts the API server stand-in on loopback, points the
 * base-URL setting at it, signs in the stand-in's user, opens the launcher screen as Android would and
 * prints the texts it shows, in order. Robolectric has built MatrimonyApplication (its onCreate ran the
 * start-up task) before this runs. Run: mvn -B test -Dtest=AppStart
 */
package start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lokal.feature.matrimony.ui.activity.MatrimonySelfProfileDetailActivity
import lokal.libraries.common.utils.PrefUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.TestEnv

@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = TestEnv.startServer(app)
        PrefUtils.putString(app, "user_id", "u1")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: Intent(Intent.ACTION_MAIN)
        val screen = Robolectric.buildActivity(MatrimonySelfProfileDetailActivity::class.java, launch).setup().get()
        // The profile loads off the main thread; the screen shows it once the main looper runs the reply.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.selfProfile != null || screen.isFinishing) break
            Thread.sleep(10)
        }
        println("== ${screen.javaClass.simpleName}")
        printTexts(screen.window.decorView)
        server.shutdown()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
