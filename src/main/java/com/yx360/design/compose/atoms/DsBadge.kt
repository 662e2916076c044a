/*
 * Draws a rounded badge showing a clamped count: counts below 1 show "1" and counts above maxCount
 * show "maxCount+". Height is a DsSize base multiplied by sizeMultiplier(). The minimum width
 * starts equal to that height, then follows the width last reported by onSizeChanged. Variant
 * selects the background and text colors from the theme. An optional border is made by painting
 * borderColor behind the badge and insetting it. The DsBadge object only hosts the Variant and
 * Size enums used as parameters.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import dimens.sizeMultiplier
import app.colors.DsSize
import app.colors.DsTheme2 as DsTheme
import app.ui.compose.dpToPx
import com.lanvivan.core.ui.compose.utils.pxToDp

/**
 * Divisor for the badge font size; the default 1.0 keeps theme sizes, while 2.0 would halve them.
 */
val LocalBadgeFontScale = compositionLocalOf { 1.0f }

/**
 * Fallback upper bound for the shown count, read only when the caller omits maxCount; with 99, a
 * count of 150 renders as "99+".
 */
val LocalMaxCount = compositionLocalOf { 99 }

@Composable
fun DsBadge(
    count: Int,
    modifier: Modifier = Modifier,
    size: DsBadge.Size = DsBadge.Size.Md,
    variant: DsBadge.Variant = DsBadge.Variant.Primary,
    showBorder: Boolean = false,
    borderColor: Color = DsTheme.colors.badgeBorder,
    maxCount: Int = LocalMaxCount.current,
    contentDescription: String? = null
) {
    // Keyed on count and maxCount so the string is rebuilt only when either changes; for example 0
    // gives "1", 42 gives "42", and 100 with maxCount 99 gives "99+".
    val text = remember(count, maxCount) {
        if (count < 1) "1" else if (count > maxCount) "$maxCount+" else "$count"
    }

    val scale = sizeMultiplier()
    // Height in dp is the base constant times the scale, so a base of 16 at scale 1.5 would give
    // 24.dp; it is recomputed only when size or scale change.
    val sizeDp = remember(size, scale) {
        val base = when (size) {
            DsBadge.Size.Md -> DsSize.BADGE_MD
            DsBadge.Size.Sm -> DsSize.BADGE_SM
        }
        (base * scale).dp
    }

    val textStyle = when (size) {
        DsBadge.Size.Md -> DsTheme.typography.badgeMd
        DsBadge.Size.Sm -> DsTheme.typography.badgeSm
    }

    // Last measured width; the badge never gets narrower than it.
    val sizePx = dpToPx(sizeDp.value)
    // Keyed on sizePx, so a height change resets the minimum width to the new height.
    var width by remember(sizePx) { mutableFloatStateOf(sizePx) }

    val background = when (variant) {
        DsBadge.Variant.Primary -> DsTheme.colors.primary
        DsBadge.Variant.Secondary -> DsTheme.colors.secondary
        DsBadge.Variant.Brand -> DsTheme.brandColors.main
        DsBadge.Variant.Danger -> DsTheme.colors.danger
    }

    // Modifier order matters: the border background and padding come first so they wrap the sized,
    // clipped fill, and onSizeChanged comes after the padding so it reports the inner fill's
    // width.
    Box(
        modifier = modifier
            .then(
                if (showBorder) {
                    // The corner radius equals the height, so both the border layer and the fill
                    // are fully rounded at their ends.
                    Modifier
                        .background(borderColor, RoundedCornerShape(sizeDp))
                        .padding(DsTheme.borders.badge)
                } else Modifier
            )
            .defaultMinSize(minWidth = pxToDp(width), minHeight = sizeDp)
            .clip(RoundedCornerShape(sizeDp))
            .background(background)
            .onSizeChanged { width = it.width.toFloat() },
        contentAlignment = Alignment.Center
    ) {
        // Primary and Secondary share onPrimary text, so only their backgrounds differ.
        val textColor = when (variant) {
            DsBadge.Variant.Primary, DsBadge.Variant.Secondary -> DsTheme.colors.onPrimary
            DsBadge.Variant.Brand -> DsTheme.brandColors.onMain
            DsBadge.Variant.Danger -> DsTheme.colors.onDanger
        }

        // Font size is divided by LocalBadgeFontScale, so a scale of 1.3 turns 13sp text into
        // 10sp.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = DsTheme.spacing.badgeHorizontal)
                .clearAndSetSemantics {
                    // Clearing replaces the Text's own semantics, and screen readers then get the
                    // caller's description or the raw count; a count of 150 is read as 150 while
                    // "99+" is shown.
                    this.contentDescription = contentDescription ?: count.toString()
                },
            color = textColor,
            style = textStyle.copy(fontSize = textStyle.fontSize / LocalBadgeFontScale.current)
        )
    }
}

object DsBadge {
    enum class Variant {
        Primary,
        Secondary,
        Brand,
        Danger
    }

    enum class Size {
        Md,
        Sm
    }
}
