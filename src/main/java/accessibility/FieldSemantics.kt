package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled

/**
 * A text field's merged semantics: read as its [label] (the value, or the placeholder when empty)
 * followed by what kind of field it is ([description]), and disabled when not [enabled].
 */
fun SemanticsPropertyReceiver.fieldSemantics(label: String, description: String, enabled: Boolean) {
    contentDescription = "$label, $description"
    if (!enabled) disabled()
}
