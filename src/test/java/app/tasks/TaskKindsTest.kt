/* Hand-off and throwing kinds, audio release, worker future and screenshots (issue 6). */
package app.tasks

import android.app.*
import android.content.ContentValues
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.p_2
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.ui.b_2
import androidx.work.impl.background.systemalarm.c_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.google.firebase.remoteconfig.interop.rollouts.*
import com.microsoft.clarity.f.q_2
import database.*
import fonts.FontLoader
import futures.ResultFuture
import helper.PermissionSets
import java.util.concurrent.Executors
import media.ReleaseSignal
import observers.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import payloads.Payload
import processing.BatchProcessor
import screenshot.*
import state.StateHolder

/**
 * The tests share Robolectric's simulated framework, so looper, log, dialog and permission state
 * are read back through shadows instead of a device.
 */
@RunWith(RobolectricTestRunner::class)
class TaskKindsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The listener records every callback in arrival order: a captured path is stored as given and
     * a missing permission as the literal "missing". The last test checks both the count and the
     * positions in heard.
     */
    class ShotActivity : ScreenshotActivity() {
        val heard = ArrayList<String>()
        override fun onScreenshotCaptured(path: String) { heard += path }
        override fun onPermissionMissing() { heard += "missing" }
    }

    @Test
    fun handOffKindsReachTheirTargets() {
        var ran = 0
        val control = b_2().apply { f(true) }
        AppInitTask(control, 1).run()
        AppInitTask(c_2().apply { commands += Runnable { ran++ } }, 4).run()
        // Measuring and laying the view out clears any pending layout request in its tree. The
        // isLayoutRequested check at the end therefore sees only a request made after this point.
        val input = TextInputLayout(app).apply { measure(0, 0); layout(0, 0, 100, 40) }
        AppInitTask(input, 7).run()
        AppInitTask(AsyncQueue.DelayedTask { ran++ }, 8).run()
        AppInitTask(q_2(), 9).run()
        // The builder sits on an activity that Robolectric has set up, so the dialog it yields can
        // be shown. The end reads that dialog back through
        // ShadowAlertDialog.getLatestAlertDialog().
        AppInitTask(AlertDialog.Builder(Robolectric.setupActivity(Activity::class.java)).setMessage("Saved"), 11).run()
        val holder = StateHolder()
        AppInitTask(holder, 12).run()
        var typeface: Typeface? = null
        // The listener keeps what it receives, and the end compares it by identity with the
        // Typeface passed here.
        DeferredActionTask(1, FontLoader.Listener { typeface = it }, Typeface.DEFAULT_BOLD).run()
        DeferredActionTask(4, p_2(), Runnable { ran++ }).run()
        val collector = CpuGaugeCollector()
        DeferredActionTask(5, collector, Timer()).run()
        val rollouts = RolloutsState(listOf("paywall_v2"))
        var received: RolloutsState? = null
        DeferredActionTask(6, RolloutsStateSubscriber { received = it }, rollouts).run()
        val helper = DatabaseHelper(app, null)
        // The row is read back at the end. The JSON text of the payload, {"views":2}, must land in
        // the batch_data column of BATCH_DATA.
        DeferredActionTask(7, BatchProcessor(BaseDao(helper)), Payload(JSONObject().put("views", 2))).run()

        assertFalse(control.shown)
        assertEquals(3, ran)
        assertTrue(input.e.isLayoutRequested)
        // Exactly one entry under this tag is expected, so a task that logged twice fails too.
        assertEquals(1, ShadowLog.getLogsForTag("Clarity").size)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertTrue(holder.state)
        assertSame(Typeface.DEFAULT_BOLD, typeface)
        assertEquals(1, collector.readings.size)
        assertSame(rollouts, received)
        // use closes the cursor even when the assertion inside fails.
        helper.readableDatabase.rawQuery("SELECT batch_data FROM BATCH_DATA", null).use {
            assertTrue(it.moveToFirst() && it.getString(0) == "{\"views\":2}")
        }
    }

    /**
     * Each case shows that a failure inside run() reaches the caller rather than being swallowed.
     * The last case pairs kind 7 with a target of the wrong type.
     */
    @Test
    fun throwingKindsAndWrongTargetsThrow() {
        assertThrows(UninitializedPropertyAccessException::class.java) { AppInitTask(ObserverHolder(), 2).run() }
        assertThrows(NullPointerException::class.java) { AppInitTask(ObserverRelay(), 3).run() }
        // The same fresh StateHolder that kind 12 accepts in the first test throws under kind 14.
        assertThrows(NullPointerException::class.java) { AppInitTask(StateHolder(), 14).run() }
        assertThrows(ClassCastException::class.java) { DeferredActionTask(7, StateHolder(), Any()).run() }
    }

    /**
     * Two releases are scheduled on one executor installed by the test. After the first release
     * the executor must still run, and after the second it must be shut down and e0 cleared.
     */
    @Test
    fun audioReleaseShutsExecutorDownWithTheLastPendingRelease() {
        val executor = Executors.newSingleThreadExecutor()
        DefaultAudioSink.e0 = executor
        DefaultAudioSink.f0 = 2
        val tracks = List(2) { AudioTrack(3, 8000, 4, 2, 1024, AudioTrack.MODE_STREAM) }
        val signal = ReleaseSignal()
        DeferredActionTask(2, tracks[0], signal).run()
        // block waits for the release to signal, and the assertion expects that to happen within
        // the timeout given.
        assertTrue(signal.block(1))
        assertEquals(AudioTrack.STATE_UNINITIALIZED, tracks[0].state)
        assertFalse(executor.isShutdown)
        // There is no wait on this second signal, because isShutdown turns true as soon as
        // shutdown is requested, even while work is still running.
        DeferredActionTask(2, tracks[1], ReleaseSignal()).run()
        assertTrue(executor.isShutdown)
        assertNull(DefaultAudioSink.e0)
    }

    @Test
    fun workerFutureRetriesWhenStoppedElseFollowsInner() {
        // With the flag set, the worker's future must complete at once with the b_2 result, even
        // though the inner future is never completed.
        val stopped = ConstraintTrackingWorker().apply { e = true }
        DeferredActionTask(3, stopped, ResultFuture<o_2.a_2>()).run()
        assertTrue(stopped.future.get() is o_2.a_2.b_2)
        val worker = ConstraintTrackingWorker()
        val inner = ResultFuture<o_2.a_2>()
        DeferredActionTask(3, worker, inner).run()
        // An anonymous subclass yields a one-off instance. assertSame then proves that the
        // worker's future hands back the inner future's very result.
        val result = object : o_2.a_2() {}
        inner.set(result)
        assertSame(result, worker.future.get())
    }

    @Test
    fun mediaChangeTellsListenerOfCapturesOrMissingPermission() {
        val controller = Robolectric.buildActivity(ShotActivity::class.java).setup()
        val activity = controller.get()
        val watcher = ScreenshotWatcher(activity, activity)
        // Each save inserts an image row, notifies the resolver with the row's URI, and then idles
        // the main looper. This lets the observer's callback run before the next step.
        fun save(dir: String) {
            val values = ContentValues().apply { put("relative_path", dir); put("_display_name", "a.png"); put("mime_type", "image/png") }
            app.contentResolver.notifyChange(app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        watcher.start()
        save("Pictures/Screenshots/")
        // The spread operator passes the permission array as the varargs the shadow expects.
        shadowOf(app).grantPermissions(*PermissionSets.screenshotPermissions)
        for (dir in listOf("Pictures/Screenshots/", "DCIM/Camera/", "DCIM/SCREENSHOTS/")) save(dir)
        watcher.stop()
        save("Pictures/Screenshots/")
        watcher.start()
        controller.pause().stop().destroy()
        save("Pictures/Screenshots/")
        // The first argument is the failure message, so a wrong count prints the whole list heard.
        assertEquals(activity.heard.toString(), 3, activity.heard.size)
        assertEquals("missing", activity.heard[0])
        assertTrue(activity.heard[1].contains("/Pictures/Screenshots/a") && activity.heard[2].contains("/DCIM/SCREENSHOTS/a"))
    }
}
