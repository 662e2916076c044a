/*
 * Turns press interactions into an animated scale. A coroutine that collects the interaction
 * source flips a remembered flag, the flag picks the target scale and tween on each recomposition,
 * and a derived state pairs the flag with the current scale.
 */
package app.ui.compose

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
fun animateScaleAsPressState(
    interactionSource: MutableInteractionSource,
    pressedTween: TweenSpec<Float>,
    unpressedTween: TweenSpec<Float>,
    pressedScale: Float,
    reportId: Int
): State<ButtonPressState> {
    val isPressed = remember { mutableStateOf(false) }
    // While pressed, the target is pressedScale with pressedTween; otherwise it is 1.0 with
    // unpressedTween, so the release spec is chosen as soon as the flag turns false.
    val scale = animateFloatAsState(
        targetValue = if (getPressed(isPressed)) pressedScale else 1.0f,
        animationSpec = if (getPressed(isPressed)) pressedTween else unpressedTween
    )
    // Keyed on interactionSource, so a new source cancels this collector and starts another.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            when (it) {
                is PressInteraction.Press -> {
                    setPressed(isPressed, true)
                    // reportId is the time in milliseconds to wait after a press
                    delay(reportId.toLong())
                }
                is PressInteraction.Release, is PressInteraction.Cancel -> {
                    setPressed(isPressed, false)
                }
            }
        }
    }
    // Because both states are read inside derivedStateOf, readers of the result see changes to
    // either the flag or the scale.
    return remember(scale) {
        derivedStateOf {
            createState(isPressed, scale)
        }
    }
}

private fun getPressed(isPressed: MutableState<Boolean>): Boolean = isPressed.value

fun setPressed(pressed: MutableState<Boolean>, value: Boolean) = setPressedValue(pressed, value)

private fun setPressedValue(pressed: MutableState<Boolean>, value: Boolean) {
    pressed.value = value
}

private fun getScale(scaleAnim: State<Float>): Float = scaleAnim.value

private fun createState(pressed: MutableState<Boolean>, scale: State<Float>): ButtonPressState {
    return ButtonPressState(getPressed(pressed), getScale(scale))
}
