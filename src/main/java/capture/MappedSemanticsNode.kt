/* A semantics node as held in ContentCaptureController's map of the current tree. */
package capture

import androidx.compose.ui.semantics.SemanticsNode

class MappedSemanticsNode(val node: SemanticsNode)
