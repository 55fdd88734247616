/* Content capture (AppInitTask kind 0) and translation (DeferredActionTask kind 0) on a Compose view. */
package app.tasks

import android.app.Activity
import android.util.LongSparseArray
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import semantic.SemanticKeys

/**
 * Robolectric provides a real activity window, which gives the attached view a capture session.
 */
@RunWith(RobolectricTestRunner::class)
class ContentCaptureTest {
    /**
     * A null text stores null as the text entry, not a one-element list.
     */
    private fun node(id: Int, text: String?) = SemanticsNode(id).apply { d[SemanticKeys.text] = text?.let { listOf(it) } }

    @Test
    fun passReportsChangesSincePreviousPass() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AndroidComposeView(activity)
        val root = view.semanticsOwner.root
        root.children += listOf(node(2, "Hello"), node(3, "Bye"))
        // The controller is created while the view is still detached.
        val controller = ContentCaptureController(view)
        // Detached (no capture session): nothing happens.
        AppInitTask(controller, 0).run()
        // A pass without a session leaves checkingForChanges true, so a later pass still checks
        // for changes.
        assertTrue(controller.checkingForChanges)

        // Attaching gives the view a capture session. Before the next pass, node 3 is replaced by
        // textless node 4, and nodes 10 to 29 are added.
        activity.setContentView(view)
        root.children[1] = node(4, null)
        root.children += (10..29).map { node(it, "t$it") }
        AppInitTask(controller, 0).run()
        val events = view.captureSession!!.events
        // The first 22 events are one disappear (3) and 21 appears (4, then 10 to 29). The other
        // 22 are text reports, compared as a set, which gives 44 in all.
        assertEquals(listOf("disappear 3", "appear 4") + (10..29).map { "appear $it" }, events.take(22))
        // All nodes are new to the snapshots: each text is reported, a missing one as "null".
        assertEquals(setOf("text 2 Hello", "text 4 null") + (10..29).map { "text $it t$it" }, events.drop(22).toSet())
        assertEquals(44, events.size)
        // A completed pass with a session clears the flag.
        assertFalse(controller.checkingForChanges)

        events.clear()
        // Node 2 gets two texts and node 4 an empty list. Only node 2 is reported, with its first
        // text; the empty list produces no event.
        root.children[0].d[SemanticKeys.text] = listOf("Hi", "there")
        root.children[1].d[SemanticKeys.text] = emptyList<String>()
        AppInitTask(controller, 0).run()
        assertEquals(listOf("text 2 Hi"), events)
    }

    @Test
    fun translationSetsNodeText() {
        // Translation needs neither an activity nor a session, so the view is built on the
        // application context and never attached.
        val view = AndroidComposeView(RuntimeEnvironment.getApplication())
        view.semanticsOwner.root.children += listOf(node(2, "Hello"), node(3, "Bye"))
        val controller = ContentCaptureController(view)
        // Replies are keyed by node id: node 2 becomes Hola, id 9 matches no node and is ignored,
        // and node 3, which has no reply, keeps Bye.
        val responses = LongSparseArray<CharSequence>().apply { put(2L, "Hola"); put(9L, "nadie") }
        DeferredActionTask(0, controller, responses).run()
        val texts = view.semanticsOwner.root.children.map { it.d[SemanticKeys.text] }
        assertEquals(listOf(listOf("Hola"), listOf("Bye")), texts)
    }
}
