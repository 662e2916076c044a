/*
 * Draws a round tri-state checkbox whose fill grows in and out with selection and whose whole body
 * shrinks while pressed. Press state from the interaction source and the enabled flag give a
 * Default, Pressed or Disabled look, and the variant picks the brand or user colors for each look.
 * The outer circle shows the border color, and an inner circle scaled between zero and one carries
 * the fill and a tick or minus icon, with an extra overlay for the User variant. A click reports
 * the next state through the callback: a selected box turns off, and an unselected or
 * indeterminate one turns on.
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
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import app.icons.MinusOutlineSm
import app.icons.TickOutlineSmIcon
import app.icons.UserSelected
import app.icons.UserUnselected
import app.ui.compose.ButtonPressState
import app.ui.compose.animateScaleAsPressState
import app.colors.DISABLED
import app.colors.DsEasing
import app.colors.DsSize
import app.colors.Ds
import app.colors.DsTheme2
import com.yx360.design.compose.atoms.DsThemeValues

object DsCheckbox {
    enum class Variant {
        Brand,
        User
    }

    enum class State {
        Selected,
        Indeterminate,
        Unselected
    }
}

// Shared duration of the press and selection animations.
private const val PRESS_DURATION = 150

@Composable
fun DsCheckbox(
    state: DsCheckbox.State,
    enabled: Boolean,
    onStateChanged: (DsCheckbox.State) -> Unit,
    modifier: Modifier = Modifier,
    variant: DsCheckbox.Variant = DsCheckbox.Variant.Brand,
    contentDescription: String? = null
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Supplies both isPressed and the scale used below; the same interaction source goes to
    // triStateToggleable, so presses on the box reach it.
    val pressState by animateCheckboxPressAsState(interactionSource)
    val isPressed = pressState.isPressed
    // Keyed on enabled and isPressed, so a change in either one recreates the derived state;
    // Disabled wins over Pressed.
    val userState by remember(enabled, isPressed) {
        derivedStateOf {
            when {
                !enabled -> UserState.Disabled
                pressState.isPressed -> UserState.Pressed
                else -> UserState.Default
            }
        }
    }

    // Each look has its own fill and border, and every branch of the when must assign all seven
    // colors.
    val fillDefault: Color
    val fillPressed: Color
    val fillDisabled: Color
    val borderDefault: Color
    val borderPressed: Color
    val borderDisabled: Color
    val staticColor: Color
    when (variant) {
        DsCheckbox.Variant.Brand -> {
            fillDefault = DsTheme2.brandColors.primary
            fillPressed = DsTheme2.brandColors.pressed
            // The disabled fill replaces the primary alpha with the disabled opacity, while the
            // disabled border multiplies the border's own alpha by it; a border alpha of 0.5 and
            // an opacity of 0.4 would give 0.2.
            fillDisabled = DsTheme2.brandColors.primary.copy(alpha = DsTheme2.opacity.DISABLED)
            borderDefault = DsTheme2.colors.border
            borderPressed = DsTheme2.colors.backgroundPressed
            borderDisabled = DsTheme2.colors.border.copy(
                alpha = DsTheme2.colors.border.alpha * DsTheme2.opacity.DISABLED
            )
            staticColor = DsTheme2.brandColors.onBrand
        }
        DsCheckbox.Variant.User -> {
            val userColor = Ds.UserColor
            fillDefault = userColor.surfaceUser
            fillPressed = userColor.surfaceUserPressed
            fillDisabled = userColor.surfaceUser.copy(alpha = DsTheme2.opacity.DISABLED)
            borderDefault = userColor.surfaceUserLight
            borderPressed = userColor.surfaceUserLightPressed
            borderDisabled = userColor.surfaceUserLight.copy(
                alpha = userColor.surfaceUserLight.alpha * DsTheme2.opacity.DISABLED
            )
            staticColor = DsTheme2.colors.staticLight
        }
    }

    val borderColor = when (userState) {
        UserState.Default -> borderDefault
        UserState.Pressed -> borderPressed
        UserState.Disabled -> borderDisabled
    }
    val targetFillColor = when (userState) {
        UserState.Default -> fillDefault
        UserState.Pressed -> fillPressed
        UserState.Disabled -> fillDisabled
    }
    // An unselected checkbox fades its fill out instead of switching color abruptly.
    val unselectedFillColor = targetFillColor.copy(alpha = 0f)
    val resolvedFillColor = when (state) {
        DsCheckbox.State.Unselected -> unselectedFillColor
        else -> targetFillColor
    }
    val animatedFillColor by animateColorAsState(
        targetValue = resolvedFillColor,
        animationSpec = pressAnimationSpec()
    )
    // The inner circle scales from 0 when unselected to 1 otherwise, on the same 150 ms tween as
    // the fill color, so size and color animate together.
    val animatedScale by animateFloatAsState(
        targetValue = when (state) {
            DsCheckbox.State.Unselected -> 0f
            else -> 1f
        },
        animationSpec = pressAnimationSpec()
    )

    // Maps the design state onto the toggleable state, so accessibility reports on, off or mixed.
    val clickableState = when (state) {
        DsCheckbox.State.Selected -> ToggleableState.On
        DsCheckbox.State.Unselected -> ToggleableState.Off
        DsCheckbox.State.Indeterminate -> ToggleableState.Indeterminate
    }

    // The outer circle is painted with the border color, and the full-size inner fill box covers
    // it wherever the fill is opaque and scaled up.
    val checkboxModifier = modifier
        .size(DsSize.size24)
        .scale(pressState.scale)
        .clip(CircleShape)
        .background(borderColor, CircleShape)
        .triStateToggleable(
            state = clickableState,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = {
                if (enabled) {
                    // Selected goes to Unselected; Unselected and Indeterminate both go to
                    // Selected. The new state is only reported, so the caller must pass it back as
                    // state for the box to change.
                    when (state) {
                        DsCheckbox.State.Selected -> onStateChanged(DsCheckbox.State.Unselected)
                        DsCheckbox.State.Unselected,
                        DsCheckbox.State.Indeterminate -> onStateChanged(DsCheckbox.State.Selected)
                    }
                }
            }
        )
        .semantics {
            if (contentDescription != null) {
                this.contentDescription = contentDescription
            }
            role = Role.Checkbox
            if (!enabled) {
                disabled()
            }
        }
        .testTag("CHECKBOX_STATE")

    Box(
        modifier = checkboxModifier,
        contentAlignment = Alignment.Center
    ) {
        // Unselected keeps the tick, so the tick shrinks away with the inner circle instead of
        // switching icon mid-animation.
        val iconVector = when (state) {
            DsCheckbox.State.Selected,
            DsCheckbox.State.Unselected -> DsTheme2.elevations.TickOutlineSmIcon
            DsCheckbox.State.Indeterminate -> DsTheme2.elevations.MinusOutlineSm
        }
        val iconPainter = rememberVectorPainter(iconVector)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scale(animatedScale)
                .clip(CircleShape)
                .background(animatedFillColor)
        ) {
            // Only the User variant layers a full-size selected or unselected overlay under the
            // smaller tick or minus icon.
            if (variant == DsCheckbox.Variant.User) {
                val userOverlay = when (state) {
                    DsCheckbox.State.Selected -> DsTheme2.elevations.UserSelected
                    else -> DsTheme2.elevations.UserUnselected
                }
                Icon(
                    painter = rememberVectorPainter(userOverlay),
                    contentDescription = null,
                    modifier = Modifier
                        .size(DsSize.size24)
                        .align(Alignment.Center)
                )
            }
            // Drawn last so the tick or minus sits on top of the fill and any overlay, tinted with
            // the variant's static color.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(DsSize.size16)
                    .align(Alignment.Center),
                tint = staticColor
            )
        }
    }
}

/**
 * Wraps animateScaleAsPressState with the checkbox tween for both spec arguments, plus 0.9f and
 * PRESS_DURATION, giving callers a press state that carries a scale to apply.
 */
@Composable
fun animateCheckboxPressAsState(interactionSource: MutableInteractionSource): State<ButtonPressState> =
    animateScaleAsPressState(
        interactionSource,
        pressAnimationSpec(),
        pressAnimationSpec(),
        0.9f,
        PRESS_DURATION
    )

/**
 * Generic so the same duration and decelerating easing serve both the Color and the Float
 * animations.
 */
private fun <T> pressAnimationSpec(): TweenSpec<T> = tween(
    durationMillis = PRESS_DURATION,
    easing = DsEasing.emphasizedDecelerate
)
