package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.stateDescription

/**
 * A text field's merged semantics: read as its [label] (the value, or the placeholder when empty)
 * followed by what kind of field it is ([description]), and disabled when not [enabled].
 */
fun SemanticsPropertyReceiver.fieldSemantics(label: String, description: String, enabled: Boolean) {
    contentDescription = "$label, $description"
    if (!enabled) disabled()
}

/**
 * An input's semantics, replacing its own: read as its [label] (or placeholder), its [value] and
 * its [message], in that order, each left out when empty, with [state] as its state.
 */
fun SemanticsPropertyReceiver.inputSemantics(value: String, label: String?, message: String?, state: String) {
    contentDescription = listOf(label, value, message).filterNot { it.isNullOrEmpty() }.joinToString(", ")
    stateDescription = state
}
