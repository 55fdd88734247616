/* Keys of semantics config entries: text holds a node's texts, first one shown. */
package semantic

import androidx.compose.ui.semantics.SemanticsPropertyKey

object SemanticKeys {
    val text = SemanticsPropertyKey<List<String>>("Text")
}
