/*
 * Draws a filled button with an icon above a centered label, colored by variant and by whether it
 * is disabled, pressed or idle. A shared interaction source drives a press-state holder that
 * supplies both the pressed flag and the shrink scale. A when over variant and state fixes the
 * container, text, icon brush and loading-stripe colors, and the Neuro variant paints its icon
 * with a gradient by blending a rectangle over it. While loading, stripes cover the button and
 * clicks are disabled.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import interaction.ButtonPressStateHolder
import interaction.loadingSemantics
import app.colors.DsGradient
import app.colors.DsTheme2 as DsTheme

object DsButtonVertical {
    enum class Variant {
        Neutral,
        Contrast,
        Brand,
        Neuro
    }

    enum class State {
        Default,
        Pressed,
        Disabled
    }
}

@Composable
fun DsButtonVertical(
    label: String,
    variant: DsButtonVertical.Variant,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    testTag: String? = null,
    contentDescription: String? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val press by ButtonPressStateHolder(interactionSource)
    // Recomputed only when the pressed flag or enabled changes; disabled takes priority, so a
    // press held on a disabled button still counts as Disabled.
    val state = remember(press.isPressed, enabled) {
        if (!enabled) {
            DsButtonVertical.State.Disabled
        } else if (press.isPressed) {
            DsButtonVertical.State.Pressed
        } else {
            DsButtonVertical.State.Default
        }
    }

    // Declared without values so every branch of the when below must assign all four before they
    // are used.
    val container: Color
    val fg: Color
    val iconFg: Brush
    val loadingColor: Color
    // Each of the four variants has a Default and a Pressed branch; Disabled for any variant falls
    // to else, which uses one shared set of colors.
    when {
        variant == DsButtonVertical.Variant.Neutral && state == DsButtonVertical.State.Default -> {
            container = DsTheme.colors.bsBtnSecondaryContainer
            fg = DsTheme.colors.bsBtnSecondaryText
            iconFg = SolidColor(DsTheme.colors.bsBtnSecondaryText)
            loadingColor = DsTheme.colors.bsGlobalFg
        }
        variant == DsButtonVertical.Variant.Neutral && state == DsButtonVertical.State.Pressed -> {
            container = DsTheme.colors.bsBtnSecondaryPressedContainer
            fg = DsTheme.colors.bsBtnSecondaryText
            iconFg = SolidColor(DsTheme.colors.bsBtnSecondaryText)
            loadingColor = DsTheme.colors.bsGlobalFg
        }
        variant == DsButtonVertical.Variant.Contrast && state == DsButtonVertical.State.Default -> {
            container = DsTheme.colors.bsBtnPrimaryContainer
            fg = DsTheme.colors.bsBtnPrimaryText
            iconFg = SolidColor(DsTheme.colors.bsBtnPrimaryText)
            loadingColor = DsTheme.colors.bsBtnPrimaryText
        }
        variant == DsButtonVertical.Variant.Contrast && state == DsButtonVertical.State.Pressed -> {
            container = DsTheme.colors.bsBtnPrimaryPressedContainer
            fg = DsTheme.colors.bsBtnPrimaryText
            iconFg = SolidColor(DsTheme.colors.bsBtnPrimaryText)
            loadingColor = DsTheme.colors.bsBtnPrimaryText
        }
        variant == DsButtonVertical.Variant.Brand && state == DsButtonVertical.State.Default -> {
            container = DsTheme.brandColors.primary
            fg = DsTheme.brandColors.onContainer
            iconFg = SolidColor(DsTheme.brandColors.onContainer)
            loadingColor = DsTheme.colors.bsGlobalFg
        }
        variant == DsButtonVertical.Variant.Brand && state == DsButtonVertical.State.Pressed -> {
            container = DsTheme.brandColors.secondary
            fg = DsTheme.brandColors.onContainer
            iconFg = SolidColor(DsTheme.brandColors.onContainer)
            loadingColor = DsTheme.colors.bsGlobalFg
        }
        variant == DsButtonVertical.Variant.Neuro && state == DsButtonVertical.State.Default -> {
            container = DsTheme.colors.bsBtnSecondaryContainer
            fg = DsTheme.colors.bsBtnSecondaryText
            // Neuro paints its icon with a vertical gradient from the theme's gradient stops
            // instead of a solid tint.
            iconFg = Brush.verticalGradient(*DsGradient.YaNeuro)
            loadingColor = DsTheme.colors.bsGlobalFg
        }
        variant == DsButtonVertical.Variant.Neuro && state == DsButtonVertical.State.Pressed -> {
            container = DsTheme.colors.bsBtnSecondaryPressedContainer
            fg = DsTheme.colors.bsBtnSecondaryText
            iconFg = Brush.verticalGradient(*DsGradient.YaNeuro)
            loadingColor = DsTheme.colors.bsGlobalFg
        }
        else -> {
            container = DsTheme.colors.bsStatusAbsent
            fg = DsTheme.colors.semantics
            iconFg = SolidColor(DsTheme.colors.semantics)
            loadingColor = DsTheme.colors.bsBtnPrimaryText
        }
    }

    // Order matters: scale first so the shrink includes the background, then clip so the
    // background and the loading stripes stay inside the rounded corners.
    Box(
        modifier = modifier
            .scale(press.scale)
            .clip(RoundedCornerShape(DsTheme.radii.medium))
            .background(container)
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && !isLoading,
                role = Role.Button,
                onClick = onClick,
            )
            .loadingSemantics(isLoading, testTag)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            // Drawn before the column so the stripes sit under the icon and label, with the
            // loading color's alpha set to 0.12.
            ButtonLoadingStripes(
                color = loadingColor.copy(alpha = 0.12f),
                modifier = Modifier.matchParentSize(),
            )
        }
        Column(
            modifier = Modifier.padding(DsTheme.sizes.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // A SolidColor brush can be passed as a plain tint; any other brush, here the
            // gradient, needs the blend path below.
            if (iconFg is SolidColor) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(DsTheme.sizes.iconLg),
                    tint = iconFg.value,
                )
            } else {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(DsTheme.sizes.iconLg)
                        // Separate layer so the SrcIn blend is applied only to the icon pixels
                        .graphicsLayer { alpha = 0.99f }
                        .drawWithContent {
                            // SrcIn keeps the brush only where the icon just drawn is opaque, so
                            // the gradient takes the icon's shape.
                            drawContent()
                            drawRect(iconFg, blendMode = BlendMode.SrcIn)
                        },
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Long labels wrap up to maxLines, unlimited by default, and end with an ellipsis past
            // that.
            Text(
                text = label,
                style = DsTheme.typography.assetPreviewSmall,
                color = fg,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
        }
    }
}
