package interaction

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/**
 * A design-system button's press state: whether it is held and the scale it is drawn at.
 */
class ButtonPressState(val isPressed: Boolean) {
    /** A held button shrinks a little; released it is drawn at full size. */
    val scale: Float get() = if (isPressed) PRESSED_SCALE else 1f

    private companion object {
        const val PRESSED_SCALE = 0.96f
    }
}

/**
 * The press state of the button that [interactionSource] belongs to, following its touches.
 */
@Composable
fun ButtonPressStateHolder(interactionSource: InteractionSource): State<ButtonPressState> {
    val pressed by interactionSource.collectIsPressedAsState()
    return remember { derivedStateOf { ButtonPressState(pressed) } }
}

/**
 * Button semantics: the button role, disabled when not [enabled], and [label] as its description
 * when given.
 */
fun Modifier.buttonState(enabled: Boolean, label: String?): Modifier = semantics {
    role = Role.Button
    if (!enabled) disabled()
    if (label != null) contentDescription = label
}

/**
 * A button's loading semantics: reported as an indeterminate progress while [loading], and tagged
 * with [testTag] when given.
 */
fun Modifier.loadingSemantics(loading: Boolean, testTag: String?): Modifier =
    (if (testTag != null) testTag(testTag) else this).semantics {
        if (loading) progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
    }

/**
 * A loading button's semantics: while [loading] it takes no clicks, so it reads as disabled, with
 * [loadingDescription] as its state when given.
 */
fun Modifier.disabledSemantics(loading: Boolean, loadingDescription: String?): Modifier = semantics {
    if (loading) {
        disabled()
        if (loadingDescription != null) stateDescription = loadingDescription
    }
}
