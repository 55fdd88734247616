/* Reads one entry of a semantics config: the value under key, or null when absent. */
package semantic

import androidx.compose.ui.semantics.SemanticsPropertyKey

object PropertyLookup {
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrNull(config: Map<SemanticsPropertyKey<*>, Any?>, key: SemanticsPropertyKey<T>): T? = config[key] as T?
}
