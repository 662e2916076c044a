package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Consumes all pointer events in the initial pass unless [condition] is true.
 */
fun Modifier.pointerInputIf(
    condition: Boolean,
): Modifier {
    // A true condition leaves the modifier untouched, so children receive pointer input normally.
    return if (condition) {
        this
    } else {
        this.pointerInput(Unit) {
            // Consume every pointer event in the initial pass
            awaitPointerEventScope {
                while (true) {
                    // Initial pass runs parent-first, so consuming here hides every change from
                    // children before they see it.
                    val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                    event.changes.forEach { it.consume() }
                }
            }
        }
    }
}
