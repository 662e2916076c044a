package com.lanvivan.core.ui.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Hides this node and its descendants from accessibility services when [clear] is true.
 */
fun Modifier.clearSemantics(clear: Boolean = true): Modifier =
    if (!clear) this else this.clearAndSetSemantics {}
