// Stand-in for Compose UI's SemanticsNode: an id (g), a config of keyed entries (d) and children.
package androidx.compose.ui.semantics

class SemanticsNode(
    @JvmField val g: Int,
    @JvmField val d: MutableMap<SemanticsPropertyKey<*>, Any?> = LinkedHashMap(),
    @JvmField val children: MutableList<SemanticsNode> = ArrayList()
)
