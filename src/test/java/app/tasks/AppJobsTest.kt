/* Remote-config sync, app-open (AppInitTask), sync, controller start and event evaluation (DeferredActionTask 8-10). */
package app.tasks

import addons.AddonRegistry
import android.preference.PreferenceManager
import appstate.AppOpenState
import bus.MessageBus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.core.internal.push.PushManager
import controllers.ControllerProvider
import database.BaseDao
import database.DatabaseHelper
import evaluation.EventEvaluator
import events.ConfigEvent
import extensions.ExtensionRegistry
import helper.RemoteConfigHelper
import java.util.Date
import lifecycle.AppLifecycleRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import plugins.PluginRegistry
import pushamp.PushAmpRegistry
import registry.ModuleRegistry
import sdk.EventRecord
import sdk.SdkSession
import sync.SyncHandler
import syncstate.SyncState

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun remoteConfigSyncCopiesValuesThenAnnouncesSuccess() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("onboarding_config", "{}").commit()
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf(
            "contact_us_number" to "+91 90000 00001",
            "enabled_payment_methods" to "[ \"upi\", \"card\" ]",
            "package_banner_config" to "{\"title\": \"Gold\"}",
            "onboarding_config" to "{broken"))
        val events = ArrayList<Any>()
        MessageBus.getDefault().subscribers += { events += it }
        AppInitTask(RemoteConfigHelper(app), 5).run()
        assertEquals("+91 90000 00001", prefs.getString("contact_us_number", null))
        assertEquals("[\"upi\",\"card\"]", prefs.getString("enabled_payment_methods", null))
        assertEquals("{\"title\":\"Gold\"}", prefs.getString("package_banner_config", null))
        assertEquals("{}", prefs.getString("onboarding_config", null))
        assertTrue(prefs.getLong("remote_config_sync_time", 0) > 0)
        assertEquals(ConfigEvent.Type.REMOTE_CONFIG_SUCCESS, (events.single() as ConfigEvent).type)
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg
        assertTrue(logged, logged.startsWith("conversion") && "status=success" in logged && "screen_name=remote_config_worker" in logged)
    }

    @Test
    fun appOpenRunsHooksAndHandlersUnderLockOnlyWhenInitialised() {
        val calls = ArrayList<String>()
        AppLifecycleRegistry.listeners += { calls += "hook locked=" + Thread.holdsLock(AppLifecycleRegistry.lock) }
        AddonRegistry.handler = AddonRegistry.Handler { calls += "addon" }
        PushAmpRegistry.handler = PushAmpRegistry.Handler { calls += "pushamp" }
        ExtensionRegistry.handler = ExtensionRegistry.Handler { calls += "extension" }
        PluginRegistry.handler = PluginRegistry.Handler { calls += "plugin" }
        PushManager.b = object : PushManager.AppOpenHandler() {
            override fun onAppOpen(context: android.content.Context) = throw IllegalStateException("push down")
        }
        PushManager.c = object : PushManager.TokenHandler() {
            override fun initialiseModule(context: android.content.Context) { calls += "fcm" }
        }
        AppInitTask(app, 10).run()
        assertEquals(emptyList<String>(), calls)
        AppOpenState.initialised = true
        AppInitTask(app, 10).run()
        assertEquals(listOf("hook locked=true", "addon", "fcm", "pushamp", "extension", "plugin"), calls)
    }

    @Test
    fun syncRunsRegisteredJobOnlyAndSurvivesFailure() {
        var runs = 0
        ModuleRegistry.jobsByAppId["app-1"] = SyncHandler { runs++ }
        ModuleRegistry.jobsByAppId["app-2"] = SyncHandler { throw IllegalStateException("down") }
        DeferredActionTask(8, SdkSession("app-1"), SyncHandler {}).run()
        DeferredActionTask(8, SdkSession("app-2"), SyncHandler {}).run()
        DeferredActionTask(8, SdkSession("none"), SyncHandler {}).run()
        assertEquals(1, runs)
        assertEquals(setOf("app-1", "app-2"), SyncState.startedAppIds)
    }

    @Test
    fun controllerOfSessionStarts() {
        val session = SdkSession("app-3")
        DeferredActionTask(9, session, app).run()
        assertSame(app, ControllerProvider.forInstance(session).context)
    }

    @Test
    fun evaluationStoresMergedAttributesWhileActiveAndQueuesOtherwise() {
        val helper = DatabaseHelper(app, null)
        val repository = EventEvaluator.Repository(BaseDao(helper))
        val evaluator = EventEvaluator(app, SdkSession("app-4"), repository, "feed")
        ModuleRegistry.extras["plan"] = "gold"
        val at = Date(1_700_000_000_000L)
        val event = EventRecord("profile_viewed", mapOf("profile_id" to 7, "at" to at, "note" to null))
        DeferredActionTask(10, evaluator, event).run()
        repository.activeScopes += "feed"
        DeferredActionTask(10, evaluator, event).run()
        ModuleRegistry.extras.clear()
        DeferredActionTask(10, evaluator, EventRecord("empty", emptyMap())).run()
        val db = helper.readableDatabase
        db.rawQuery("SELECT scope, name, value FROM ATTRIBUTE_CACHE ORDER BY name", null).use {
            val rows = generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getString(1)}=${it.getString(2)}" else null }.toList()
            // The tracked value (epoch millis) wins over the raw Date.
            assertEquals(listOf("feed at=1700000000000", "feed plan=gold", "feed profile_id=7"), rows)
        }
        db.rawQuery("SELECT batch_data FROM BATCH_DATA", null).use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).contains("\"event\":\"profile_viewed\""))
            assertEquals(1, it.count)
        }
    }
}
