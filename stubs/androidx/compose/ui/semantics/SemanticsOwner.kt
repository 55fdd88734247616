// Stand-in for Compose UI's SemanticsOwner: holds a view's root semantics node, returned by a().
package androidx.compose.ui.semantics

class SemanticsOwner(@JvmField var root: SemanticsNode) {
    fun a(): SemanticsNode = root
}
