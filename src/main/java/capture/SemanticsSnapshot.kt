/*
 * One semantics node as it was at a content-capture pass: a copy of its config and the ids, in tree
 * order, of the nodes under it (itself included) that nodes maps.
 */
package capture

import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey

class SemanticsSnapshot(node: SemanticsNode, nodes: MutableIntObjectMap<MappedSemanticsNode>) {
    val config: Map<SemanticsPropertyKey<*>, Any?> = LinkedHashMap(node.d)
    val ids = LinkedHashSet<Int>()

    init {
        fun add(n: SemanticsNode) {
            if (nodes[n.g] != null) ids += n.g
            n.children.forEach(::add)
        }
        add(node)
    }
}
