package util

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Lets the content react to touches only while [enabled]: a disabled row's trailing and bottom
 * content takes no taps of its own.
 */
fun Modifier.withEnabled(enabled: Boolean): Modifier =
    if (enabled) {
        this
    } else {
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
                }
            }
        }
    }
