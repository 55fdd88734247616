// Stand-in for Compose UI's semantics property key: names one entry of a node's config.
package androidx.compose.ui.semantics

class SemanticsPropertyKey<T>(val name: String) {
    override fun toString() = name
}
