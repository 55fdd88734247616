/* Start-up, remote-config sync, app-open (AppInitTask); sync, controller, evaluation (DeferredActionTask). */
package app.tasks

import addons.AddonRegistry
import android.content.Context
import android.preference.PreferenceManager
import app.ApplicationHolder
import appstate.AppOpenState
import buildinfo.AppVersion
import bus.MessageBus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.core.internal.push.PushManager
import controllers.ControllerProvider
import database.*
import evaluation.EventEvaluator
import events.ConfigEvent
import extensions.ExtensionRegistry
import get.lokal.matrimony.application.MatrimonyApplication
import helper.RemoteConfigHelper
import java.util.Date
import lifecycle.AppLifecycleRegistry
import lokal.libraries.common.utils.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import plugins.PluginRegistry
import pushamp.PushAmpRegistry
import registry.ModuleRegistry
import sdk.*
import support.TestEnv
import sync.SyncHandler
import syncstate.SyncState

/**
 * All tests share the application Robolectric created and its default preferences. The registries
 * and singletons set here are process-wide, so their values can outlast a single test.
 */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    /**
     * The cast holds only because Robolectric creates the manifest's application class.
     */
    private val app = RuntimeEnvironment.getApplication() as MatrimonyApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Polls for work that finishes on another thread: it rechecks every 20 ms and fails once 5000
     * ms have passed.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        // The deadline is asserted before each sleep, so a check that never becomes true fails the
        // test instead of looping forever.
        while (!check()) assertTrue(System.currentTimeMillis() < deadline).also { Thread.sleep(20) }
    }

    @Test
    fun startTracksVersionsLaunchDaysAndNetwork() {
        // Robolectric ran onCreate: a fresh install, which ends the first launch and counts no day.
        val code = (AppVersion.currentCode.value as Number).toInt()
        // onCreate publishes the running instance as ApplicationHolder.application.
        assertSame(app, ApplicationHolder.application)
        assertEquals(code, prefs.getInt("current_version", -1))
        assertEquals(listOf(false, 0), listOf(prefs.getBoolean("first_launch", true), prefs.getInt("launch_day_count", 0)))
        assertEquals(NetworkState.CONNECTED, NetworkObserver.connectionState.value)
        // Simulates an upgrade: the stored version is the current code plus 7, and the last launch
        // was two days (2 × 86,400,000 ms) ago. onCreate must move the old code into
        // previous_version and store the current one.
        prefs.edit().putInt("current_version", code + 7).putLong("prev_app_launch_time", System.currentTimeMillis() - 2 * 86_400_000L).commit()
        app.onCreate()
        assertEquals(code + 7, prefs.getInt("previous_version", -1))
        assertEquals(code, prefs.getInt("current_version", -1))
        // current_version already equals the code, so the next onCreate sees no version change and
        // must not write previous_version again.
        prefs.edit().remove("previous_version").commit()
        app.onCreate()
        assertEquals(-1, prefs.getInt("previous_version", -1))
        // Across the two launches since the gap, exactly one launch day is counted.
        assertEquals(1, prefs.getInt("launch_day_count", 0))
    }

    @Test
    fun tokenSyncMarksTokenOnlyWhenServerAcceptsIt() {
        // The server is shut down in finally, so a failed assertion doesn't leave it running for
        // later tests.
        val server = TestEnv.startServer(app)
        try {
            // With only the login token stored, the kind 13 request is rejected with HTTP 400, and
            // the updated flag must stay false.
            prefs.edit().putString("lokal_token", "abc").commit()
            AppInitTask(app, 13).run()
            // Kind 13 finishes off the calling thread, so the test waits for the logged failure
            // instead of asserting straight after run().
            waitFor { ShadowLog.getLogsForTag("Matrimony").any { "HTTP 400" in it.msg } }
            assertFalse(prefs.getBoolean("is_firebase_token_updated", false))
            // Once a push token is stored, the server accepts the request, and the flag becoming
            // true is what the test waits for.
            prefs.edit().putString("firebase_token", "push-1").commit()
            AppInitTask(app, 13).run()
            waitFor { prefs.getBoolean("is_firebase_token_updated", false) }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun startFetchesRemoteConfigAndSyncsItThenAnnouncesSuccess() {
        // Robolectric's start fetched the console's values and copied them into preferences.
        assertEquals("+91 90000 00001", prefs.getString("contact_us_number", null))
        // List values are copied as their JSON array text, not split into separate preferences.
        assertEquals("[\"upi\",\"card\"]", prefs.getString("enabled_payment_methods", null))
        assertTrue(prefs.getLong("remote_config_sync_time", 0) > 0)
        // single() requires exactly one analytics log: a conversion event reporting
        // status=success.
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg
        assertTrue(logged, logged.startsWith("conversion") && "status=success" in logged)
        val events = ArrayList<Any>()
        // The subscriber is added before this start, so only its announcements are collected;
        // exactly one REMOTE_CONFIG_SUCCESS ConfigEvent must arrive.
        MessageBus.getDefault().subscribers += { events += it }
        app.onCreate()
        assertEquals(ConfigEvent.Type.REMOTE_CONFIG_SUCCESS, (events.single() as ConfigEvent).type)
        // With an unparsable onboarding default, the kind 5 sync must keep the valid JSON already
        // stored instead of overwriting it.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("onboarding_config" to "{broken"))
        AppInitTask(RemoteConfigHelper(app), 5).run()
        assertEquals("{\"steps\":[\"profile\",\"photos\",\"package\"]}", prefs.getString("onboarding_config", null))
    }

    @Test
    fun appOpenRunsHooksAndHandlersUnderLockOnlyWhenInitialised() {
        // The hook records whether it runs while holding AppLifecycleRegistry.lock.
        val calls = ArrayList<String>()
        AppLifecycleRegistry.listeners += { calls += "hook locked=" + Thread.holdsLock(AppLifecycleRegistry.lock) }
        AddonRegistry.handler = AddonRegistry.Handler { calls += "addon" }
        PushAmpRegistry.handler = PushAmpRegistry.Handler { calls += "pushamp" }
        ExtensionRegistry.handler = ExtensionRegistry.Handler { calls += "extension" }
        PluginRegistry.handler = PluginRegistry.Handler { calls += "plugin" }
        // This app-open handler throws; the expected calls still continue past it to pushamp,
        // extension and plugin, so one failing handler must not stop the rest.
        PushManager.b = object : PushManager.AppOpenHandler() { override fun onAppOpen(context: Context) = throw IllegalStateException() }
        PushManager.c = object : PushManager.TokenHandler() { override fun initialiseModule(context: Context) { calls += "fcm" } }
        // Before AppOpenState.initialised is set, kind 10 must call nothing at all.
        AppInitTask(app, 10).run()
        assertEquals(emptyList<String>(), calls)
        AppOpenState.initialised = true
        AppInitTask(app, 10).run()
        // Expected order: the hook, holding the lock, runs first, then addon, fcm, pushamp,
        // extension and plugin.
        assertEquals(listOf("hook locked=true", "addon", "fcm", "pushamp", "extension", "plugin"), calls)
    }

    @Test
    fun syncRunsRegisteredJobAndControllerStarts() {
        var runs = 0
        // app-1 counts its runs, app-2 throws, and "none" has no registered job.
        ModuleRegistry.jobsByAppId["app-1"] = SyncHandler { runs++ }
        ModuleRegistry.jobsByAppId["app-2"] = SyncHandler { throw IllegalStateException("down") }
        // The SyncHandler passed as an argument does nothing; only the registered jobs count.
        // app-1 runs once, app-2's exception is contained, and both are marked started, while
        // "none" is neither run nor marked.
        for (id in listOf("app-1", "app-2", "none")) DeferredActionTask(8, SdkSession(id), SyncHandler {}).run()
        assertEquals(1, runs)
        assertEquals(setOf("app-1", "app-2"), SyncState.startedAppIds)
        val session = SdkSession("app-3")
        // Kind 9 builds the session's controller around the given context, and forInstance must
        // return that same controller.
        DeferredActionTask(9, session, app).run()
        assertSame(app, ControllerProvider.forInstance(session).context)
    }

    @Test
    fun evaluationStoresMergedAttributesWhileActiveAndQueuesOtherwise() {
        val helper = DatabaseHelper(app, null)
        val repository = EventEvaluator.Repository(BaseDao(helper))
        val evaluator = EventEvaluator(app, SdkSession("app-4"), repository, "feed")
        // Extra attributes are merged into every evaluated event's attributes.
        ModuleRegistry.extras["plan"] = "gold"
        val event = EventRecord("profile_viewed", mapOf("profile_id" to 7, "at" to Date(1_700_000_000_000L)))
        // The first run happens while "feed" is inactive, so the event is queued as a batch; after
        // the scope is activated, the merged attributes go to ATTRIBUTE_CACHE.
        DeferredActionTask(10, evaluator, event).run()
        repository.activeScopes += "feed"
        DeferredActionTask(10, evaluator, event).run()
        ModuleRegistry.extras.clear()
        DeferredActionTask(10, evaluator, EventRecord("empty", emptyMap())).run()
        val db = helper.readableDatabase
        // Each cache row reads "scope name=value", sorted by name. The last, empty event adds no
        // rows, so exactly three remain.
        db.rawQuery("SELECT scope || ' ' || name || '=' || value FROM ATTRIBUTE_CACHE ORDER BY name", null).use {
            val rows = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            // The tracked value (epoch millis) wins over the raw Date.
            assertEquals(listOf("feed at=1700000000000", "feed plan=gold", "feed profile_id=7"), rows)
        }
        db.rawQuery("SELECT batch_data FROM BATCH_DATA", null).use {
            assertEquals(1, it.count)
            // Only the inactive run queued a batch, and its JSON must name the event.
            assertTrue(it.moveToFirst() && it.getString(0).contains("\"event\":\"profile_viewed\""))
        }
    }
}
