/*
 * Draws a 24-size circular radio button whose look follows three inputs: pressed, enabled and
 * selected. A shared interaction source carries presses from the selectable modifier to the press
 * animation, which supplies both the outer scale and the pressed colours. Selection animates a
 * brand-coloured fill and an inner dot together: colours fade in alpha while the fill scales from
 * 0 to 1. Every animation here uses the same 150 ms tween.
 */
package com.yx360.design.compose.atoms

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.ui.compose.ButtonPressState
import app.ui.compose.animateScaleAsPressState
import app.colors.DISABLED
import app.colors.DsEasing
import app.colors.DsSize
import app.colors.DsTheme2 as DsTheme

/**
 * Milliseconds; shared by every tween in this file and also handed to the press animation.
 */
private const val animationDuration = 150

@Composable
fun DsRadio(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    description: String? = null,
) {
    // Remembered so the same source survives recomposition; selectable writes press events into it
    // and animateRadioPressAsState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    val pressState by animateRadioPressAsState(interactionSource)

    // Pressed is checked before disabled, so the pressed colour wins whenever pressState reports a
    // press.
    val backgroundColor = if (pressState.isPressed) {
        DsTheme.colors.backgroundPressed
    } else if (!enabled) {
        // Scales the existing alpha rather than replacing it, e.g. alpha 0.5 with a DISABLED
        // factor of 0.4 gives 0.2.
        DsTheme.colors.neutral.copy(alpha = DsTheme.colors.neutral.alpha * DsTheme.opacity.DISABLED)
    } else {
        DsTheme.colors.border
    }
    val accentColor = if (pressState.isPressed) {
        DsTheme.brandColors.pressed
    } else if (!enabled) {
        // Unlike the background, this sets alpha to DISABLED outright, discarding main's own
        // alpha.
        DsTheme.brandColors.main.copy(alpha = DsTheme.opacity.DISABLED)
    } else {
        DsTheme.brandColors.main
    }
    // Fading to a transparent copy of the same colour keeps the hue fixed, so only alpha animates
    // when selection changes.
    val selectedColor by animateColorAsState(
        targetValue = if (selected) accentColor else accentColor.copy(alpha = 0f),
        animationSpec = radioAnimationSpec(),
    )
    val dotTargetColor = DsTheme.brandColors.onBrand
    val dotColor by animateColorAsState(
        targetValue = if (selected) dotTargetColor else dotTargetColor.copy(alpha = 0f),
        animationSpec = radioAnimationSpec(),
    )
    // Shrinks the whole fill, dot included, to nothing when unselected.
    val selectionScale by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = radioAnimationSpec(),
    )

    Box(
        modifier = modifier
            .size(DsSize.size24)
            .scale(pressState.scale)
            .background(backgroundColor, CircleShape)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .semantics {
                // Set only when given, so a null description adds no label.
                description?.let { contentDescription = it }
                role = Role.RadioButton
                if (!enabled) disabled()
            },
        contentAlignment = Alignment.Center,
    ) {
        // Selected fill, scaled in and out with the selection
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scale(selectionScale)
                .background(selectedColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Inner dot
            Box(
                modifier = Modifier
                    .size(DsSize.size8)
                    .background(dotColor, CircleShape),
            )
        }
    }
}

/**
 * Passes the radio tween for both spec arguments, plus 0.9f and the shared duration, to
 * animateScaleAsPressState.
 */
@Composable
fun animateRadioPressAsState(
    interactionSource: MutableInteractionSource,
): State<ButtonPressState> = animateScaleAsPressState(
    interactionSource,
    radioAnimationSpec(),
    radioAnimationSpec(),
    0.9f,
    animationDuration,
)

/**
 * Generic so one definition serves the Color, Float and press-state animations, with T inferred at
 * each call.
 */
private fun <T> radioAnimationSpec(): TweenSpec<T> = tween(
    durationMillis = animationDuration,
    easing = DsEasing.emphasizedDecelerate,
)
