/*
 * Reports a Compose view's semantics tree to the view's content-capture session: nodes that appear
 * or disappear since the last pass, and text changes (AppInitTask kind 0 runs a pass).
 */
package app.tasks

import android.util.LongSparseArray
import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsNode
import capture.MappedSemanticsNode
import capture.SemanticsSnapshot
import semantic.SemanticKeys

class ContentCaptureController(val view: AndroidComposeView) {
    /** Snapshots of each node at the last pass, by node id. */
    val previousNodes = MutableIntObjectMap<SemanticsSnapshot>()
    var previousRoot = SemanticsSnapshot(view.semanticsOwner.a(), currentNodes())
    /** Set while a pass is due; a new controller has its first pass due. */
    var checkingForChanges = true

    /** Enabled while the view has a capture session, that is while it is attached. */
    fun isEnabled() = view.captureSession != null

    private fun report(event: String) {
        view.captureSession?.send(event)
    }

    /** Maps every node of the view's semantics tree by its id. */
    fun currentNodes(): MutableIntObjectMap<MappedSemanticsNode> {
        val map = MutableIntObjectMap<MappedSemanticsNode>()
        fun add(node: SemanticsNode) {
            map[node.g] = MappedSemanticsNode(node)
            node.children.forEach(::add)
        }
        add(view.semanticsOwner.a())
        return map
    }

    /** Sends "disappear <id>" for each node of the previous tree missing from root's tree. */
    fun sendDisappearEvents(root: SemanticsNode, previous: SemanticsSnapshot) {
        val now = SemanticsSnapshot(root, currentNodes()).ids
        for (id in previous.ids) if (id !in now) report("disappear $id")
    }

    /** Sends "appear <id>" for each node of root's tree missing from the previous tree. */
    fun sendAppearEvents(root: SemanticsNode, previous: SemanticsSnapshot) {
        for (id in SemanticsSnapshot(root, currentNodes()).ids) if (id !in previous.ids) report("appear $id")
    }

    /** Sends "text <id> <text>", e.g. "text 3 Hello". */
    fun sendTextUpdate(id: Int, text: String) = report("text $id $text")

    object TranslationHelper {
        /** Each response maps a node id to its translated text, which becomes the node's text. */
        fun onTranslationResponses(controller: ContentCaptureController, responses: LongSparseArray<*>) {
            val nodes = controller.currentNodes()
            for (i in 0 until responses.size()) {
                val node = nodes[responses.keyAt(i).toInt()]?.node ?: continue
                node.d[SemanticKeys.text] = listOf(responses.valueAt(i).toString())
            }
        }
    }
}
