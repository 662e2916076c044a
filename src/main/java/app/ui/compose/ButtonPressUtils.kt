/*
 * Sets up a fixed press animation for buttons, and lets a modifier replace a node's semantics with
 * a content description. animateButtonPressAsState passes animateScaleAsPressState a 0.95 pressed
 * scale, a 70 ms press tween, a 250 ms release tween (both with no start delay and the same
 * easing) and 70 as reportId.
 */
package app.ui.compose

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.i_2
import androidx.compose.ui.semantics.y_2
import app.colors.DsEasing

@Composable
fun animateButtonPressAsState(
    interactionSource: MutableInteractionSource
): State<ButtonPressState> {
    return animateScaleAsPressState(
        interactionSource = interactionSource,
        pressedTween = createPressSpec(),
        unpressedTween = createReleaseSpec(),
        pressedScale = 0.95f,
        reportId = 70
    )
}

/**
 * Semantics are cleared and replaced only when clear is true and description is non-null;
 * otherwise then(Modifier) leaves the chain as it was.
 */
fun Modifier.clearAndSetContentDescription(
    clear: Boolean,
    description: String?
): Modifier {
    return then(
        if (clear && description != null) {
            Modifier.clearAndSetSemantics {
                setContentDescription(description, this)
            }
        } else Modifier
    )
}

private fun setContentDescription(
    description: String,
    semantics: SemanticsPropertyReceiver
) {
    y_2.g0(semantics, description)
    y_2.s0(semantics, i_2.b.a())
    y_2.l(semantics)
}

private fun createPressSpec(): TweenSpec<Float> {
    return TweenSpec(70, 0, DsEasing.emphasizedDecelerate)
}

private fun createReleaseSpec(): TweenSpec<Float> {
    return TweenSpec(250, 0, DsEasing.emphasizedDecelerate)
}
