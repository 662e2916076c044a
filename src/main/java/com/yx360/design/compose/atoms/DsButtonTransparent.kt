/*
 * Draws a transparent design-system button in Compose. A press-state holder watches the same
 * interaction source that the clickable modifier feeds, and the press and enabled flags resolve to
 * a Default, Pressed or Disabled state. The chosen style picks the colors handed to ButtonContent,
 * and the size picks a minimum height and a corner radius. The modifier chain scales the box,
 * clips it and makes it clickable only while enabled and not loading. While loading, stripes are
 * drawn over the content. The String overload wraps the title in an AnnotatedString and forwards
 * every other argument unchanged.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import icons.ButtonIcon
import interaction.ButtonPressStateHolder
import interaction.loadingSemantics
import app.colors.DsTheme2

@Composable
fun DsButtonTransparent(
    title: AnnotatedString,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: DsButton.Size = DsButton.Size.Md,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    contentDescription: String? = null,
    loading: Boolean = false,
    testTag: String? = null,
    iconOnly: Boolean = false
) {
    // Remembered so that one instance survives recomposition; the clickable below emits press
    // events into it, and ButtonPressStateHolder reads them back.
    val interaction = remember { MutableInteractionSource() }
    val pressState = ButtonPressStateHolder(interaction)
    val pressed = pressState.value
    val isPressed = pressed.isPressed
    // Recomputed only when isPressed or enabled changes, and disabled takes priority:
    // enabled=false with isPressed=true gives Disabled. Loading is not considered here, so a
    // loading button still reports Default.
    val state = remember(isPressed, enabled) {
        when {
            !enabled -> DsButton.State.Disabled
            isPressed -> DsButton.State.Pressed
            else -> DsButton.State.Default
        }
    }

    // The default text color is the same for every style; the style only sets the pressed,
    // disabled and border colors.
    val t = DsTheme2.color.textDefault

    val loadingStripeColor: Color
    val contentColor: Color
    val disabledContentColor: Color
    val borderColor: Color
    // Kotlin requires all four vals to be assigned before use, so every branch sets each one. The
    // stripe color is contrast at 12% alpha in all branches, and within a branch the content,
    // disabled and border colors are the same style color.
    when (variant) {
        DsButton.Style.Brand -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.brandColor.primary
            disabledContentColor = DsTheme2.brandColor.primary
            borderColor = DsTheme2.brandColor.primary
        }
        DsButton.Style.Neutral -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.neutral
            disabledContentColor = DsTheme2.color.neutral
            borderColor = DsTheme2.color.neutral
        }
        DsButton.Style.Contrast -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.contrast
            disabledContentColor = DsTheme2.color.contrast
            borderColor = DsTheme2.color.contrast
        }
        DsButton.Style.StaticLight -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.staticLight
            disabledContentColor = DsTheme2.color.staticLight
            borderColor = DsTheme2.color.staticLight
        }
        DsButton.Style.Danger -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.danger
            disabledContentColor = DsTheme2.color.danger
            borderColor = DsTheme2.color.danger
        }
        DsButton.Style.Success -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.success
            disabledContentColor = DsTheme2.color.success
            borderColor = DsTheme2.color.success
        }
        DsButton.Style.Warning -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.warning
            disabledContentColor = DsTheme2.color.warning
            borderColor = DsTheme2.color.warning
        }
        DsButton.Style.Info -> {
            loadingStripeColor = DsTheme2.color.contrast.copy(alpha = 0.12f)
            contentColor = DsTheme2.color.info
            disabledContentColor = DsTheme2.color.info
            borderColor = DsTheme2.color.info
        }
    }

    // Press feedback comes from this scale value, because the clickable below sets indication to
    // null and so draws no ripple.
    val animScale = pressed.scale

    // --- Layout ---
    val height = when (size) {
        DsButton.Size.Lg -> DsTheme2.sizes.large
        DsButton.Size.Md -> DsTheme2.sizes.medium
        DsButton.Size.Sm -> DsTheme2.sizes.small
    }
    val radius = when (size) {
        DsButton.Size.Lg -> DsTheme2.borders.large
        DsButton.Size.Md -> DsTheme2.borders.medium
        DsButton.Size.Sm -> DsTheme2.borders.small
    }

    val shape = RoundedCornerShape(radius)

    // Scale is applied first and clip before clickable, so the shape and the touch area follow the
    // scaled, rounded bounds. Passing enabled && !loading means onClick cannot fire while loading,
    // even when enabled is true.
    val mod = modifier
        .scale(animScale)
        .heightIn(min = height)
        .clip(shape)
        .clickable(
            interactionSource = interaction,
            indication = null,
            enabled = enabled && !loading,
            role = Role.Button,
            onClick = onClick
        )
        .loadingSemantics(loading, testTag)

    // A Box is used so the loading overlay can stack on top of ButtonContent and take its size
    // from it.
    Box(modifier = mod) {
        ButtonContent(
            title = title,
            state = state,
            size = size,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            contentDescription = contentDescription,
            textColorDefault = t,
            textColorPressed = contentColor,
            textColorDisabled = disabledContentColor,
            borderColorPressed = borderColor,
            iconOnly = iconOnly
        )

        // Overlay covering the whole button while loading
        if (loading) {
            // matchParentSize sizes the stripes to the Box after ButtonContent is measured,
            // without changing the Box's own size.
            ButtonLoadingStripes(
                color = loadingStripeColor,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/**
 * Convenience overload for plain text: the String becomes an AnnotatedString with no styling.
 */
@Composable
fun DsButtonTransparent(
    title: String,
    onClick: () -> Unit,
    variant: DsButton.Style,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: DsButton.Size = DsButton.Size.Md,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    contentDescription: String? = null,
    loading: Boolean = false,
    testTag: String? = null,
    iconOnly: Boolean = false
) = DsButtonTransparent(
    title = AnnotatedString(title),
    onClick = onClick,
    variant = variant,
    modifier = modifier,
    enabled = enabled,
    size = size,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    contentDescription = contentDescription,
    loading = loading,
    testTag = testTag,
    iconOnly = iconOnly
)
