/* The platform helpers on real Android objects, BundleAdapter, FunctionComparator and StringHelper. */
package app.platform

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.graphics.Point
import billing.BillingReceiver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import receivers.EventReceiver
import saveable.ValueStoreImpl

/**
 * Runs on Robolectric so that real framework objects (JobInfo, NotificationChannel, the
 * application's registered receivers) can be built and inspected.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformHelpersTest {
    @Test
    fun helpersActOnAndroidObjects() {
        // Worked trace: the node spans 1,2 to 11,22, is shifted left by 5 and vertically by 3, and
        // ends with left 6, top 5, width 10, height 20. The offsets move the node but keep its
        // size.
        val node = ComposeRenderHelper.createComposeRenderNode()
        ViewHelper.setNodePosition(node, 1, 2, 11, 22)
        GraphicsLayerHelper.offsetLeft(node, 5)
        ContentResolverHelper.offsetTopAndBottom(node, 3)
        assertEquals(listOf(6, 5, 10, 20), listOf(node.left, node.top, node.width, node.height))

        val app = RuntimeEnvironment.getApplication()
        // Both constraint helpers act on the builder before build(), so the built job must report
        // both battery-not-low and storage-not-low.
        val job = JobInfo.Builder(1, ComponentName(app, "Job"))
            .also { JobReceiverHelper.setBatteryNotLowRequired(it); NotificationHelper.setStorageNotLow(it, true) }.build()
        assertTrue(job.isRequireBatteryNotLow && job.isRequireStorageNotLow)

        // Expects the fixed fallback channel id, the given name, importance 3 (IMPORTANCE_DEFAULT)
        // and vibration turned on by the second helper.
        val channel = NotificationHelper.createFallbackChannel("Alerts")
        NotificationReceiverHelper.enableChannelVibration(channel)
        assertEquals(listOf("fcm_fallback_notification_channel", "Alerts", 3, true),
            listOf(channel.id, channel.name, channel.importance, channel.shouldVibrate()))

        NotificationHelper.registerBillingReceiver(app, BillingReceiver(), IntentFilter("billing"), Context.RECEIVER_EXPORTED)
        NotificationReceiverHelper.registerReceiver(app, EventReceiver(), IntentFilter("event"))
        // These two are the latest registrations, so takeLast(2) returns them in the order they
        // were registered.
        val (billing, event) = shadowOf(app).registeredReceivers.takeLast(2)
        // The billing receiver must carry the Play Billing broadcast permission and the exported
        // flag it was given. The event receiver, registered without explicit flags, is expected to
        // end up with flags 2.
        assertEquals("com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", billing.broadcastPermission)
        assertEquals(listOf(Context.RECEIVER_EXPORTED, 2), listOf(billing.flags, event.flags))
    }

    @Test
    fun bundleComparatorAndStrings() {
        // Each key holds provider lambdas that run when values are collected; BundleAdapter must
        // store both points as a Parcelable list under the same key.
        val store = ValueStoreImpl(mapOf("points" to listOf({ Point(1, 2) }, { Point(3, 4) })))
        val bundle = BundleAdapter(store).toBundle()
        assertEquals(listOf(Point(1, 2), Point(3, 4)), bundle.getParcelableArrayList("points", Point::class.java))

        // Orders by length difference: "a" (1) before "bb" (2) before "ccc" (3).
        val byLength = FunctionComparator(ComparisonFunction { a, b -> (a as String).length - (b as String).length })
        assertEquals(listOf("a", "bb", "ccc"), listOf("ccc", "a", "bb").sortedWith(byLength))

        // With an empty list and the arguments 0 and 31, the expected result is 31.
        assertEquals(31, StringHelper.hashCombine(emptyList<Any>(), 0, 31))
        // The list is appended in its toString form, "[1, 2]", before the char. appendIntAndString
        // returns a builder, so it is turned into a string for the comparison.
        assertEquals(listOf("n5", "ab!", "x[1, 2];", "k3s"), listOf(
            StringHelper.concatInt("n", 5), StringHelper.concatWithChar("a", "b", '!'),
            StringHelper.appendListAndChar(StringBuilder("x"), listOf(1, 2), ';'),
            StringHelper.appendIntAndString("k", 3, "s").toString()))
        val map = HashMap<Any?, Any?>()
        // The varargs are read as key/value pairs, ("a", 1) and then ("a", 2); the later pair
        // overwrites the earlier one, leaving the single entry a=2.
        StringHelper.putEntries(map, "a", 1, 2, "a")
        assertEquals(mapOf("a" to 2), map)
    }
}
