package semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val customAlphaKey = SemanticsPropertyKey<Float>("CustomAlpha")

/**
 * Позволяет задать дополнительную прозрачность к конечному alpha элемента.
 */
var SemanticsPropertyReceiver.customAlpha: Float by customAlphaKey
