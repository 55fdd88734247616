/* Start-up (AppInitTask kind 13 from MatrimonyApplication.onCreate): version tracking, launch days, network, token sync. */
package app.tasks

import android.preference.PreferenceManager
import app.ApplicationHolder
import buildinfo.AppVersion
import get.lokal.matrimony.application.MatrimonyApplication
import inflation.InflaterPump
import lokal.libraries.common.utils.NetworkObserver
import lokal.libraries.common.utils.NetworkState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import support.TestEnv

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication() as MatrimonyApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun startTracksVersionsLaunchDaysAndNetwork() {
        // Robolectric ran onCreate on a fresh install.
        val code = (AppVersion.currentCode.value as Number).toInt()
        assertSame(app, ApplicationHolder.application)
        assertEquals(code, prefs.getInt("current_version", -1))
        assertEquals(NetworkState.CONNECTED, NetworkObserver.connectionState.value)
        assertEquals(1, InflaterPump.instance!!.interceptors.size)
        assertEquals(-1, prefs.getInt("previous_version", -1))

        // Upgrade (here a downgrade counts too): the old code becomes previous_version.
        prefs.edit().putInt("current_version", code + 7).putBoolean("first_launch", false)
            .putLong("prev_app_launch_time", System.currentTimeMillis() - 86_400_000L * 2).commit()
        app.onCreate()
        assertEquals(code + 7, prefs.getInt("previous_version", -1))
        assertEquals(code, prefs.getInt("current_version", -1))
        assertEquals(1, prefs.getInt("launch_day_count", 0))

        // Same version and same day: nothing changes.
        prefs.edit().remove("previous_version").commit()
        app.onCreate()
        assertEquals(-1, prefs.getInt("previous_version", -1))
        assertEquals(1, prefs.getInt("launch_day_count", 0))
    }

    @Test
    fun tokenSyncPostsPushTokenAndMarksItOnlyWhenAccepted() {
        val server = TestEnv.startServer(app)
        try {
            // No push token yet: the server refuses it (400) and the flag stays unset.
            prefs.edit().putString("lokal_token", "abc").commit()
            AppInitTask(app, 13).run()
            waitFor { ShadowLog.getLogsForTag("Matrimony").any { "HTTP 400" in it.msg } }
            assertFalse(prefs.getBoolean("is_firebase_token_updated", false))
            prefs.edit().putString("firebase_token", "push-1").commit()
            AppInitTask(app, 13).run()
            waitFor { prefs.getBoolean("is_firebase_token_updated", false) }
        } finally {
            server.shutdown()
        }
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }
}
