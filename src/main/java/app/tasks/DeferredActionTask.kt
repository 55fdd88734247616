/*
 * Runs one deferred action picked by kind, casting primary and secondary to the two arguments that
 * action needs, so callers must pass objects of matching types. Several kinds forward both values
 * to a single call. The longer branches release an audio track while keeping a shared pending
 * count, hand a worker's result future over under its lock, run a sync job, evaluate a tracked
 * event into stored attributes, and check whether a changed media item is a screenshot. Any
 * unlisted kind, including negative values or values above 10, reaches the screenshot branch.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.provider.MediaStore
import android.util.LongSparseArray

import androidx.fragment.app.p_2
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2

import attributes.AttributeMapper

import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

import controllers.ControllerProvider

import evaluation.EventEvaluator

import fonts.FontLoader

import futures.ResultFuture

import helper.PermissionSets

import java.util.Arrays
import java.util.LinkedHashMap

import json.JsonUtils

import logging.Logger

import media.ReleaseSignal

import payloads.Payload

import processing.BatchProcessor

import registry.ModuleRegistry

import screenshot.PermissionGrantedPredicate
import screenshot.ScreenshotActivity
import screenshot.ScreenshotWatcher

import sdk.EventRecord
import sdk.SdkSession

import sync.SyncHandler

import syncstate.SyncState

import tracked.TrackEvent

/**
 * kind selects the branch in run. primary and secondary are interpreted only by that branch, and
 * each branch casts them to different types.
 */
class DeferredActionTask(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ContentCaptureController.TranslationHelper.onTranslationResponses(
                    primary as ContentCaptureController,
                    secondary as LongSparseArray<*>
                )
            }
            1 -> {
                (primary as FontLoader.Listener).onFontLoaded(secondary as Typeface)
            }
            2 -> {
                val audioTrack = primary as AudioTrack
                val releaseSignal = secondary as ReleaseSignal
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Because this is a finally block, the signal opens and the pending count
                    // drops even when flush or release throws.
                    releaseSignal.open()
                    // The shared release executor shuts down once no release is pending.
                    synchronized(DefaultAudioSink.d0) {
                        // The count is decremented under the lock. Example: with two releases
                        // pending it goes from 2 to 1 and the executor stays, while the last
                        // release takes it to 0, shuts the executor down and sets the field to
                        // null.
                        val remaining = DefaultAudioSink.f0 - 1
                        DefaultAudioSink.f0 = remaining
                        if (remaining == 0) {
                            DefaultAudioSink.e0.shutdown()
                            DefaultAudioSink.e0 = null
                        }
                    }
                }
            }
            3 -> {
                val constraintTrackingWorker = primary as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = secondary as ResultFuture<o_2.a_2>
                // The flag check and the future update happen as one step under the worker's lock.
                // When the flag is set, the future receives the value from o_2.a_2.b_2() instead
                // of following innerFuture.
                synchronized(constraintTrackingWorker.d) {
                    if (constraintTrackingWorker.e) {
                        constraintTrackingWorker.future.set(o_2.a_2.b_2())
                    } else {
                        constraintTrackingWorker.future.setFuture(innerFuture)
                    }
                }
            }
            4 -> {
                ActivityScope.a(primary as p_2, secondary as Runnable)
            }
            5 -> {
                CpuGaugeCollector.b(primary as CpuGaugeCollector, secondary as Timer)
            }
            6 -> {
                RolloutsStateSubscriptionsHandler.b(primary as RolloutsStateSubscriber, secondary as RolloutsState)
            }
            7 -> {
                (primary as BatchProcessor).process(secondary as Payload)
            }
            8 -> {
                val sdkSession = primary as SdkSession
                val syncHandler = secondary as SyncHandler
                // Only a job registered for this session's app id runs. SyncState is marked
                // started just before execute, and any throwable from the lookup or the job is
                // logged instead of leaving run.
                try {
                    Logger.print { "sync : started" }
                    val appId = sdkSession.meta.appId
                    val syncJob = ModuleRegistry.jobsByAppId.get(appId)
                    if (syncJob != null) {
                        SyncState.markStarted(sdkSession)
                        syncJob.execute()
                    }
                } catch (th: Throwable) {
                    sdkSession.logger.print(1, th) { "sync : failed" }
                }
            }
            9 -> {
                val sdkSession = primary as SdkSession
                val context = secondary as Context
                ControllerProvider.forInstance(sdkSession).start(context)
            }
            10 -> {
                val evaluator = primary as EventEvaluator
                val event = secondary as EventRecord
                // Each event is evaluated entirely under evaluator.lock, so two events never
                // interleave their store or queue steps.
                synchronized(evaluator.lock) {
                    try {
                        evaluator.sdkSession.logger.print { "onEvent() : ${event.name}" }
                        // While evaluation is inactive, the raw event is queued unchanged instead
                        // of being turned into attributes.
                        if (evaluator.repository.isActive(evaluator.scope)) {
                            // The tracked event carries the event's own attributes merged with the
                            // registry's default and extra attributes for the evaluator's context.
                            val trackEvent = TrackEvent(
                                event.name,
                                JsonUtils.merge(
                                    AttributeMapper.toJson(event.attributes),
                                    ModuleRegistry.defaultAttributes(evaluator.context),
                                    ModuleRegistry.extraAttributes(evaluator.context)
                                )
                            )
                            evaluator.sdkSession.logger.print { "onEvent() : tracked $trackEvent" }
                            // Attributes from collectFromTracked are put after those from
                            // collectFromEvent, so the tracked value wins on a shared key. The
                            // LinkedHashMap keeps insertion order.
                            val attributes = LinkedHashMap<Any?, Any?>()
                            attributes.putAll(evaluator.collectFromEvent(event, trackEvent))
                            attributes.putAll(evaluator.collectFromTracked(trackEvent))
                            // An empty result stores nothing, although the completion message is
                            // still logged.
                            if (!attributes.isEmpty()) {
                                evaluator.sdkSession.logger.print { "onEvent() : storing $attributes" }
                                evaluator.repository.store(evaluator.scope, attributes)
                            }
                        } else {
                            evaluator.sdkSession.logger.print { "onEvent() : evaluation inactive, queueing event" }
                            evaluator.repository.queue(evaluator.scope, event)
                        }
                        evaluator.sdkSession.logger.print { "onEvent() : completed ${event.name}" }
                    } catch (th: Throwable) {
                        evaluator.sdkSession.logger.print(1, th) { "onEvent() : failed" }
                    }
                }
            }
            else -> {
                val contentObserver = primary as ScreenshotWatcher.ContentChangeObserver
                val uri = secondary as Uri
                val watcher = contentObserver.watcher
                // Java's allMatch is true for an empty stream, so an empty permission set counts
                // as fully granted.
                val allGranted = Arrays.stream(PermissionSets.screenshotPermissions)
                    .allMatch(PermissionGrantedPredicate(watcher))
                val listener = watcher.listener
                if (allGranted) {
                    var path: String? = null
                    // A cleared context reference leaves path null, so nothing is reported to the
                    // listener.
                    val context = watcher.contextRef.get()
                    if (context != null) {
                        try {
                            val query = context.contentResolver.query(
                                uri,
                                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA),
                                null, null, null
                            )
                            // use closes the cursor after reading, and only the first row's DATA
                            // column is taken.
                            query?.use {
                                if (query.moveToFirst()) {
                                    val index = query.getColumnIndex(MediaStore.MediaColumns.DATA)
                                    path = query.getString(index)
                                }
                            }
                        } catch (e: IllegalStateException) {
                            // An unreadable cursor leaves the path unknown.
                        }
                    }
                    // Only paths containing screenshots in any letter case are reported, such as a
                    // path under Pictures/Screenshots. The listener is cast to ScreenshotActivity
                    // and skipped once destroyed.
                    if (path != null && path.lowercase().contains("screenshots") && listener != null) {
                        val activity = listener as ScreenshotActivity
                        if (!activity.isDestroyed) {
                            activity.onScreenshotCaptured(path)
                        }
                    }
                } else if (listener != null) {
                    // When any permission is missing, the listener hears about the missing
                    // permission instead of a screenshot, again only while its activity is not
                    // destroyed.
                    val activity = listener as ScreenshotActivity
                    if (!activity.isDestroyed) {
                        activity.onPermissionMissing()
                    }
                }
                return
            }
        }
    }
}
