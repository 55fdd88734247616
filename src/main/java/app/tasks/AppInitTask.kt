/*
 * Runs one of several unrelated jobs picked by kind. Each job casts target to the type it needs,
 * so kind and target must match or the cast throws ClassCastException. Kind 0 compares a
 * content-capture controller's current semantics nodes with the snapshot kept from its last pass,
 * reports text changes, then replaces that snapshot. Kind 10 runs app-open hooks and module
 * initialisers under a shared lock, and kind 13 performs application start-up. The else branch
 * applies remote config bindings, records the sync time and reports success, while most remaining
 * kinds forward to a single call on target.
 */
package app.tasks

import addons.AddonRegistry

import analytics.AnalyticsTracker

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.webkit.WebView

import appstate.AppOpenState

import buildinfo.AppVersion

import bus.MessageBus

import capture.MappedSemanticsNode
import capture.SemanticsSnapshot

import collectionutil.ListUtils

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.util.AsyncQueue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.microsoft.clarity.f.q_2
import com.moengage.core.internal.push.PushManager

import common.CommonUtils

import events.ConfigEvent

import extensions.ExtensionRegistry

import get.lokal.matrimony.application.MatrimonyApplication

import guards.Guards

import helper.AppShareUrlBinding
import helper.ContactUsNumberBinding
import helper.CsatEnabledBinding
import helper.DefaultStateIdBinding
import helper.EnabledPaymentMethodsBinding
import helper.FaqUrlBinding
import helper.FeedPageSizeBinding
import helper.FeedbackPromptDaysBinding
import helper.ForceUpdateEnabledBinding
import helper.FreeProfileUnlocksBinding
import helper.HelpWhatsappNumberBinding
import helper.LatestAppVersionBinding
import helper.MaxProfilePhotosBinding
import helper.MinSupportedVersionBinding
import helper.OnboardingConfigBinding
import helper.PackageBannerConfigBinding
import helper.PhotoUploadMaxMbBinding
import helper.PrivacyPolicyUrlBinding
import helper.ProfileShareTextBinding
import helper.RazorpayEnabledBinding
import helper.ReferralMessageBinding
import helper.RemoteConfigHelper
import helper.ReportReasonsBinding
import helper.SupportEmailBinding
import helper.SupportedLanguagesBinding
import helper.TermsUrlBinding
import helper.VerificationRequiredBinding

import hooks.AppOpenHooks

import inflation.InflaterPump

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor

import java.util.Date

import lifecycle.AppLifecycleRegistry

import logging.Logger

import logs.AppLog

import lokal.libraries.common.utils.NetworkObserver
import lokal.libraries.common.utils.NetworkState
import lokal.libraries.common.utils.NetworkStatusCallback
import lokal.libraries.common.utils.PrefCounters
import lokal.libraries.common.utils.PrefUtils

import observers.ObserverHolder
import observers.ObserverRelay

import params.EventParams

import plugins.PluginRegistry

import pushamp.PushAmpRegistry

import semantic.PropertyLookup
import semantic.SemanticKeys

import state.StateHolder

/**
 * kind selects the branch in run, and that branch decides how target is cast. Any unlisted value,
 * including 5, 6, negative values and values above 14, falls to the remote-config branch.
 */
class AppInitTask(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                with(target as ContentCaptureController) {
                    // Returning here, before any work, leaves previousNodes, previousRoot and
                    // checkingForChanges exactly as they were.
                    if (!isEnabled()) {
                        return
                    }
                    val composeView = view
                    composeView.a(true)
                    // Disappear events are sent before appear events. Both compare against
                    // previousRoot, which must still hold the old snapshot, so it is replaced only
                    // at the end of this branch.
                    sendDisappearEvents(composeView.semanticsOwner.a(), this.previousRoot)
                    sendAppearEvents(composeView.semanticsOwner.a(), this.previousRoot)
                    // First pass: for each node present now, its first text value is compared with
                    // the one in its saved snapshot. An update is sent only on a difference, and a
                    // node with no snapshot sends its text unconditionally.
                    val current = currentNodes()
                    val keys = current.keys
                    val metadata = current.metadata
                    // lastIndex is two below the metadata length, so an array of one word or none
                    // leaves it negative and skips the walk. With three words, groups 0 and 1 are
                    // visited.
                    val lastIndex = metadata.size - 2
                    // Walk the occupied slots of the node map, eight metadata bytes per word.
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Every group before lastIndex checks 8 slots. At group ==
                                // lastIndex, (group - lastIndex).inv() is -1 and ushr 31 yields 1,
                                // so only 7 are checked. Example: lastIndex 1 gives 8 slots for
                                // group 0 and 7 for group 1.
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                var offset = 0
                                while (offset < slotCount) {
                                    // The low byte belongs to the slot at offset, and only a value
                                    // below 128 causes that slot's key and value to be read.
                                    if ((slots and 0xffL) < 128L) {
                                        // The slot index is group * 8 + offset, so group 2, offset
                                        // 5 reads index 21.
                                        val key = keys[(group shl 3) + offset]
                                        val previous = this.previousNodes.get(key)
                                        val adjusted = current.get(key)
                                        // A key whose lookup yields no mapped node goes to
                                        // CommonUtils.fail with a message rather than continuing
                                        // with a null node.
                                        val node = adjusted?.node
                                            ?: CommonUtils.fail("no value for specified key")
                                        val id = node.g
                                        val config = node.d
                                        // A node missing from previousNodes was not present at the
                                        // end of the last completed pass, or this is the first
                                        // pass. Each text entry in its config is therefore
                                        // reported without comparison.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val entryKey = entry.key
                                                val textKey = SemanticKeys.text
                                                if (entryKey == textKey) {
                                                    val list = PropertyLookup.getOrNull(config, textKey)
                                                    // Only the first element of the text list is sent,
                                                    // not the whole list.
                                                    sendTextUpdate(
                                                        id,
                                                        (if (list != null) ListUtils.firstOrNull(list) else null).toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val entryKey = entry.key
                                                val textKey = SemanticKeys.text
                                                if (entryKey == textKey) {
                                                    val oldList = PropertyLookup.getOrNull(previous.config, textKey)
                                                    val oldText = if (oldList != null) ListUtils.firstOrNull(oldList) else null
                                                    val newList = PropertyLookup.getOrNull(config, textKey)
                                                    val newText = if (newList != null) {
                                                        ListUtils.firstOrNull(newList)
                                                    } else {
                                                        null
                                                    }
                                                    // The first text values are compared with equals. An
                                                    // unchanged text sends nothing, while a text that
                                                    // appears or disappears counts as a change.
                                                    if (oldText != newText) {
                                                        sendTextUpdate(id, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifting right by 8 moves the next slot's byte into the low
                                    // position tested above.
                                    offset++
                                    slots = slots shr 8
                                }
                                // A slot count other than 8 means the last group was just handled,
                                // so the walk stops.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // A group skipped by the mask test still ends the walk here when it is
                            // the last one.
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // Second pass: previousNodes is emptied only after the comparison above has
                    // read it. It is then refilled with a snapshot of every node present now, so
                    // nodes that vanished are dropped and the next run compares against this
                    // state.
                    this.previousNodes.clear()
                    val latest = currentNodes()
                    val latestKeys = latest.keys
                    val latestValues = latest.values
                    val latestMetadata = latest.metadata
                    val latestLastIndex = latestMetadata.size - 2
                    if (latestLastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - latestLastIndex).inv() ushr 31)
                                var offset = 0
                                while (offset < slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + offset
                                        val key = latestKeys[index]
                                        // Each value is read at the same index as its key and must
                                        // be a MappedSemanticsNode, or the cast throws.
                                        val semanticsNode = (latestValues[index] as MappedSemanticsNode).node
                                        val nodes = currentNodes()
                                        this.previousNodes.set(
                                            key,
                                            SemanticsSnapshot(semanticsNode, nodes)
                                        )
                                    }
                                    offset++
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == latestLastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    val root = composeView.semanticsOwner.a()
                    val nodes = currentNodes()
                    // The root snapshot is stored only after the disappear and appear calls above
                    // have used the old one, so it is ready for the next pass.
                    this.previousRoot = SemanticsSnapshot(root, nodes)
                    // checkingForChanges is cleared only after both previousNodes and previousRoot
                    // hold the new state.
                    this.checkingForChanges = false
                    return
                }
            }
            1 -> {
                (target as androidx.media3.ui.b_2).f(false)
                return
            }
            2 -> {
                target as ObserverHolder
                throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            }
            3 -> {
                target as ObserverRelay
                throw NullPointerException()
            }
            4 -> {
                androidx.work.impl.background.systemalarm.c_2.d(target as androidx.work.impl.background.systemalarm.c_2)
                return
            }
            7 -> {
                (target as TextInputLayout).e.requestLayout()
                return
            }
            8 -> {
                AsyncQueue.DelayedTask.a(target as AsyncQueue.DelayedTask)
                return
            }
            9 -> {
                q_2.b(target as q_2)
                return
            }
            10 -> {
                val context = target as Context
                // The whole sequence runs while AppLifecycleRegistry.lock is held, so concurrent
                // app-open runs happen one at a time. Nothing runs unless AppOpenState.initialised
                // is set.
                synchronized(AppLifecycleRegistry.lock) {
                    if (AppOpenState.initialised) {
                        Logger.print { "onAppOpen() : started" }
                        AppOpenHooks.dispatch(context)
                        // The three push handlers share one try. If one throws, the handlers after
                        // it are skipped and the failure is logged, but the module initialisers
                        // below still run.
                        try {
                            val pushBaseHandler = PushManager.b
                            if (pushBaseHandler != null) {
                                pushBaseHandler.onAppOpen(context)
                            }
                            val fcmHandler = PushManager.c
                            if (fcmHandler != null) {
                                fcmHandler.registerForPushToken(context)
                            }
                            val pushKitHandler = PushManager.d
                            if (pushKitHandler != null) {
                                pushKitHandler.onAppOpen(context)
                            }
                        } catch (e: Throwable) {
                            Logger.print(1, e) { "onAppOpen() : push handlers failed" }
                        }
                        // These initialisers run outside any try. An exception from one leaves run
                        // and skips every initialiser after it, and the lock is released on the
                        // way out.
                        val addonHandler = AddonRegistry.handler
                        if (addonHandler != null) {
                            addonHandler.initialiseModule(context)
                        }
                        val fcmHandler2 = PushManager.c
                        if (fcmHandler2 != null) {
                            fcmHandler2.initialiseModule(context)
                        }
                        val pushAmpHandler = PushAmpRegistry.handler
                        if (pushAmpHandler != null) {
                            pushAmpHandler.initialise(context)
                        }
                        val extensionHandler = ExtensionRegistry.handler
                        if (extensionHandler != null) {
                            extensionHandler.initialiseModule(context)
                        }
                        val pluginHandler = PluginRegistry.handler
                        if (pluginHandler != null) {
                            pluginHandler.initialiseModule(context)
                        }
                        Logger.print { "onAppOpen() : completed" }
                    }
                }
                return
            }
            11 -> {
                // create builds a new dialog on each call, so every run of this kind shows a fresh
                // dialog from the same builder.
                val builder = target as AlertDialog.Builder
                builder.create().show()
                return
            }
            12 -> {
                (target as StateHolder).update(true)
                return
            }
            13 -> {
                val matrimonyApplication = target as MatrimonyApplication
                // The inflater pump is built with one Calligraphy interceptor using a default
                // config. The pump holding that list is installed as the shared
                // InflaterPump.instance before the other start-up steps run.
                val pumpBuilder = InflaterPump.Builder()
                pumpBuilder.interceptors.add(CalligraphyInterceptor(CalligraphyConfig.Builder().build()))
                val interceptors = ListUtils.toList(pumpBuilder.interceptors)
                InflaterPump.instance = InflaterPump(
                    interceptors,
                    pumpBuilder.reflectionEnabled,
                    pumpBuilder.customViewsEnabled
                )
                AppLog.tree.log("NetworkConnectionObserver4 init")
                try {
                    // The current online state is published before the callback is registered, so
                    // connectionState already holds a value before any callback fires.
                    val state = if (CommonUtils.isOnline(matrimonyApplication)) {
                        NetworkState.CONNECTED
                    } else {
                        NetworkState.DISCONNECTED
                    }
                    NetworkObserver.connectionState.update(state)
                    NetworkObserver.connectivityManager =
                        matrimonyApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    NetworkObserver.networkCallback = NetworkStatusCallback()
                    val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
                    val connectivityManager = NetworkObserver.connectivityManager
                    if (connectivityManager != null) {
                        connectivityManager.registerNetworkCallback(request, NetworkObserver.networkCallback)
                    }
                } catch (exception: Exception) {
                    // Any failure while setting up connectivity is logged and start-up continues.
                    // connectivityManager or networkCallback may then be left unset.
                    AppLog.tree.log("Exception while initializing connectivityManager")
                    exception.printStackTrace()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        val processName = Application.getProcessName()
                        // Secondary processes need their own WebView data directory.
                        if (matrimonyApplication.packageName != processName) {
                            WebView.setDataDirectorySuffix(processName)
                        }
                    } catch (exception: Exception) {
                        // A failure to read the process name or set the suffix is only recorded in
                        // Crashlytics, and start-up continues.
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
                // Nothing is counted while first_launch reads true, which is also its default.
                // Otherwise the stored launch time is compared with now by calendar day and then
                // overwritten, so launch_day_count rises at most once per day. Launches at 09:00
                // and 18:00 on one day count once, and a launch the next morning counts again. A
                // stored value of 0 is compared as the epoch date.
                if (!PrefUtils.getBoolean(matrimonyApplication, "first_launch", true)) {
                    val previousLaunch = PrefUtils.getLong(matrimonyApplication, "prev_app_launch_time", 0L)
                    val date = Date(previousLaunch)
                    val currentTimeMillis = System.currentTimeMillis()
                    val sameDay = CommonUtils.isSameDay(date, Date(currentTimeMillis))
                    PrefUtils.putLong(matrimonyApplication, "prev_app_launch_time", System.currentTimeMillis())
                    if (!sameDay) {
                        PrefCounters.increment(matrimonyApplication, "launch_day_count")
                    }
                }
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(matrimonyApplication)
                // The Firebase token sync is considered only when a non-empty lokal_token is
                // stored. A missing preferences object or a missing key counts as empty.
                if (!TextUtils.isEmpty(defaultSharedPreferences?.getString("lokal_token", null))) {
                    val applicationContext = matrimonyApplication.applicationContext
                    val preferences: SharedPreferences?
                    if (applicationContext == null) {
                        FirebaseCrashlytics.getInstance().log("getDefaultSharedPrefs : context is null")
                        preferences = null
                    } else {
                        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    }
                    // The sync runs when is_firebase_token_updated is false or unset. It also runs
                    // when the preferences could not be opened because the application context was
                    // null.
                    if (preferences == null || !preferences.getBoolean("is_firebase_token_updated", false)) {
                        matrimonyApplication.commonRetrofitClient.syncFirebaseToken("application")
                    }
                }
                // PrefUtils.getInt takes its default before the key here, and -1 means no version
                // has been saved.
                val savedVersion = PrefUtils.getInt(matrimonyApplication, -1, "current_version")
                val currentVersion = (AppVersion.currentCode.value as Number).toInt()
                // A current version of -1 skips version tracking entirely. Otherwise no saved
                // version counts as a fresh install and a different one as an upgrade. Saved 41
                // with current 42 stores 41 as previous_version and calls onUpgrade, while equal
                // versions do nothing.
                if (currentVersion != -1 && (savedVersion == -1 || savedVersion != currentVersion)) {
                    if (savedVersion == -1) {
                        matrimonyApplication.versionTracker().onFreshInstall()
                    } else {
                        PrefUtils.putInt(matrimonyApplication, savedVersion, "previous_version")
                        matrimonyApplication.versionTracker().onUpgrade()
                    }
                }
                return
            }
            14 -> {
                Guards.check(target)
                throw NullPointerException()
            }
            else -> {
                val helper = target as RemoteConfigHelper
                val gson = Gson()
                // A single Gson instance and a single List<String> type are shared by every
                // binding that takes them.
                val type = object : TypeToken<List<String>>() {}.type
                // Bindings are applied in this order. If any call throws, everything after it in
                // this branch is skipped, including the sync time, the success event and the
                // analytics call.
                RemoteConfigHelper.runBinding(ContactUsNumberBinding(helper))
                RemoteConfigHelper.runBinding(HelpWhatsappNumberBinding(helper))
                RemoteConfigHelper.runBinding(SupportEmailBinding(helper))
                RemoteConfigHelper.runBinding(MinSupportedVersionBinding(helper))
                RemoteConfigHelper.runBinding(LatestAppVersionBinding(helper))
                RemoteConfigHelper.runBinding(ForceUpdateEnabledBinding(helper))
                RemoteConfigHelper.runBinding(EnabledPaymentMethodsBinding(helper, gson, type))
                RemoteConfigHelper.runBinding(PrivacyPolicyUrlBinding(helper))
                RemoteConfigHelper.runBinding(TermsUrlBinding(helper))
                RemoteConfigHelper.runBinding(ProfileShareTextBinding(helper))
                RemoteConfigHelper.runBinding(MaxProfilePhotosBinding(helper))
                RemoteConfigHelper.runBinding(SupportedLanguagesBinding(helper, gson, type))
                RemoteConfigHelper.runBinding(FreeProfileUnlocksBinding(helper))
                RemoteConfigHelper.runBinding(FeedPageSizeBinding(helper))
                RemoteConfigHelper.runBinding(PackageBannerConfigBinding(gson, helper))
                RemoteConfigHelper.runBinding(ReferralMessageBinding(helper))
                RemoteConfigHelper.runBinding(OnboardingConfigBinding(gson, helper))
                RemoteConfigHelper.runBinding(PhotoUploadMaxMbBinding(helper))
                RemoteConfigHelper.runBinding(CsatEnabledBinding(helper))
                RemoteConfigHelper.runBinding(VerificationRequiredBinding(helper))
                RemoteConfigHelper.runBinding(RazorpayEnabledBinding(helper))
                RemoteConfigHelper.runBinding(DefaultStateIdBinding(helper))
                RemoteConfigHelper.runBinding(AppShareUrlBinding(helper))
                RemoteConfigHelper.runBinding(ReportReasonsBinding(helper, gson, type))
                RemoteConfigHelper.runBinding(FaqUrlBinding(helper))
                RemoteConfigHelper.runBinding(FeedbackPromptDaysBinding(helper))
                val currentTimeMillis = System.currentTimeMillis()
                // remote_config_sync_time is written only after every binding call has returned,
                // as epoch milliseconds.
                PrefUtils.putLong(helper.context, "remote_config_sync_time", currentTimeMillis)
                val bus = MessageBus.getDefault()
                val event = ConfigEvent()
                // A ConfigEvent typed REMOTE_CONFIG_SUCCESS is posted on the default bus for
                // whatever is subscribed to it.
                event.type = ConfigEvent.Type.REMOTE_CONFIG_SUCCESS
                bus.post(event)
                val tracker = AnalyticsTracker()
                tracker.screenName = "remote_config_worker"
                val params = EventParams()
                params.putStatus("success")
                val bundle = params.bundle
                // The conversion event is tracked under screen name remote_config_worker, with a
                // status of success in its bundle.
                tracker.track("conversion", tracker.screenName, bundle)
            }
        }
    }
}
