package com.lanvivan.core.ui.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * Hides this node and its descendants from accessibility services when [clear] is true.
 */
fun Modifier.clearSemantics(clear: Boolean = true): Modifier =
    if (!clear) this else this.clearAndSetSemantics {}

/**
 * A text drawn over an icon that already describes it (the seconds on the rewind and fast-forward
 * icons, whose content descriptions name them): hidden from accessibility services, so the value
 * is not read twice.
 */
fun Modifier.textOverlay(): Modifier = clearSemantics()
