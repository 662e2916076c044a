/*
 * Draws a circular or rounded-square avatar from an image, a default placeholder, or a name on a
 * colored background, with an optional colored ring, status indicator and counter badge. The
 * public composable builds one modifier chain for the avatar box, adds a gradient or solid ring
 * and an inset when the fill is a color fill, then picks content by the avatar kind. Name avatars
 * get a background from the spec or from a fixed palette indexed by uid, and black or white text
 * chosen by luminance. Corner radius, text style, status offset and badge form all follow the
 * chosen size.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import app.icons.AvatarNotLoaded
import app.colors.AccentColor5
import app.colors.BadgeTextTone6
import app.colors.BaseTone5
import app.colors.BodyColor6
import app.colors.ButtonTextTone6
import app.colors.ButtonTone5
import app.colors.ChipTextTone5
import app.colors.ChipTone4
import app.colors.FieldTextTone6
import app.colors.HeadlineColor5
import app.colors.LabelTextTone5
import app.colors.ShapeColor6
import app.colors.SurfaceColor5
import app.colors.SwitchTone4
import app.colors.TabTone5
import app.colors.DsTheme2

object DsAvatar {
    enum class Form {
        Circle,
        Square
    }

    /**
     * Avatar sizes, each named by its side in dp.
     */
    enum class Size(val value: Dp) {
        M12(12.dp),
        M13(13.dp),
        M16(16.dp),
        M20(20.dp),
        M24(24.dp),
        M28(28.dp),
        M36(36.dp),
        M40(40.dp),
    }
}

@Composable
fun DsAvatar(
    modifier: Modifier = Modifier,
    avatar: AvatarSpec = AvatarSpec.Default,
    fill: Fill = Fill.DefaultFill,
    size: DsAvatar.Size = DsAvatar.Size.M12,
    form: DsAvatar.Form = DsAvatar.Form.Circle,
    statusColors: ThemeColors? = null,
    count: Int? = null,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Clip comes before clickable so the press indication is drawn inside the avatar shape;
    // clearAndSetSemantics drops child semantics, so only the given description, if any, is
    // announced.
    var avatarModifier = Modifier
        .size(size = size.value)
        .clip(shape = avatarShape(form, size))
        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        .clearAndSetSemantics { if (contentDescription != null) this.contentDescription = contentDescription }
    // Also decides, in avatarBorderShape, whether a square avatar's inner content uses the reduced
    // corner radius.
    val hasColorFill = fill is Fill.ColorFill

    if (hasColorFill) {
        val shape = avatarShape(form, size)
        // The ring is drawn on the outer edge and the padding then shrinks the content area;
        // because size was fixed first, the content is bounded by the avatar size minus twice
        // borderWidth. A solid fill with Color.Unspecified falls back to the brand main color.
        avatarModifier = when (fill) {
            is Fill.ColorFill.YaPlusFill -> avatarModifier.border(
                width = ringWidth,
                brush = Brush.linearGradient(
                    0f to DsTheme2.colors.YaPlusGradientStart,
                    0.5f to DsTheme2.colors.YaPlusGradientMiddle,
                    1f to DsTheme2.colors.YaPlusGradientEnd,
                ),
                shape = shape
            )
            is Fill.ColorFill.SolidColorFill -> avatarModifier.border(
                width = ringWidth,
                color = if (fill.color == Color.Unspecified) DsTheme2.brandColors.main else fill.color,
                shape = shape
            )
        }
            // Inset the content and keep a transparent ring inside the colored border
            .padding(borderWidth)
            .border(
                width = ringWidth,
                color = Color.Transparent,
                shape = shape
            )
    }

    // Overlays align to the bottom end, so the status indicator starts at that corner; the count
    // badge overrides this with TopEnd.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        Box(
            modifier = avatarModifier,
            contentAlignment = Alignment.Center
        ) {
            // Requests the full avatar size but is bounded by any inset left by a color fill; its
            // clip uses the inner radius from avatarBorderShape.
            var imageModifier = Modifier
                .size(size = size.value)
                .clip(shape = avatarBorderShape(form, size, hasColorFill))
                .testTag("AVATAR_ICON")
            when (avatar) {
                is AvatarSpec.Default -> {
                    // A tint of Color.Unspecified leaves the painter's own colors untouched, here
                    // and for image avatars.
                    Icon(
                        painter = rememberVectorPainter(
                            image = DsTheme2.elevations.AvatarNotLoaded
                        ),
                        contentDescription = null,
                        modifier = imageModifier,
                        tint = Color.Unspecified
                    )
                }
                is AvatarSpec.Image -> {
                    Icon(
                        painter = avatar.avatar,
                        contentDescription = null,
                        modifier = imageModifier,
                        tint = Color.Unspecified
                    )
                }
                is AvatarSpec.OnlyName -> {
                    // An explicit color wins; otherwise the palette color is chosen from uid, or
                    // at random when uid is null.
                    val backgroundColor = avatar.color ?: getBackgroundColor(avatar.uid)

                    // M12 through M16 share the small caption style and M36 and M40 share the
                    // heading style.
                    val textStyle = when (size) {
                        DsAvatar.Size.M12 -> DsTheme2.typography.captionSmMedium
                        DsAvatar.Size.M13, DsAvatar.Size.M16 -> DsTheme2.typography.captionSmMedium
                        DsAvatar.Size.M20 -> DsTheme2.typography.captionMdMedium
                        DsAvatar.Size.M24 -> DsTheme2.typography.bodyShortMdMedium
                        DsAvatar.Size.M28 -> DsTheme2.typography.bodyShortLgMedium
                        DsAvatar.Size.M36, DsAvatar.Size.M40 -> DsTheme2.typography.headingXs
                    }

                    Box(
                        modifier = imageModifier.background(color = backgroundColor),
                        contentAlignment = Alignment.Center
                    ) {
                        // Text is fully opaque only with the default fill; every other fill dims
                        // it to 0.8 alpha.
                        Text(
                            text = avatar.name,
                            modifier = Modifier
                                .alpha(if (fill == Fill.DefaultFill) 1f else 0.8f)
                                .testTag("AVATAR_TEXT"),
                            color = if (avatar.textColor != null) avatar.textColor else {
                                // Without an explicit text color, contrast comes from background
                                // luminance: above 0.5, a light background, gives black text,
                                // otherwise white.
                                val luminance = backgroundColor.luminance()
                                if (luminance > 0.5) Color.Black else Color.White
                            },
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                }
            }
        }
        if (statusColors != null) {
            // The same value is used for x and y, so the indicator moves diagonally from the
            // bottom-end corner; M24 and M28 leave it in place and M36 and M40 use the negated
            // small-size value.
            val offset = when (size) {
                DsAvatar.Size.M12, DsAvatar.Size.M13 -> DsTheme2.opacity.size2
                DsAvatar.Size.M16 -> DsTheme2.opacity.size1
                DsAvatar.Size.M20 -> DsTheme2.opacity.size1
                DsAvatar.Size.M24, DsAvatar.Size.M28 -> 0.dp
                DsAvatar.Size.M36, DsAvatar.Size.M40 -> -DsTheme2.opacity.size2
            }
            StatusIndicator(
                status = statusColors,
                size = DsStatus.Size.Sm,
                modifier = Modifier.offset(offset, offset)
            )
        }
        // A count is shown only for sizes larger than M16, so M20 with count 3 gets a badge while
        // M16 gets none; the badge is hidden from accessibility.
        if (count != null && size.value > DsAvatar.Size.M16.value) {
            AvatarBadge(
                size = size,
                fill = fill,
                count = count,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clearAndSetSemantics { }
            )
        }
    }
}

// Stable color for a given uid, a random one when there is none
@Composable
private fun getBackgroundColor(seed: Long? = null): Color {
    val colors = getBackgroundColors()
    // With a seed, the index is the absolute value of the seed's hash modulo the palette size, so
    // a uid always maps to the same color; with 15 colors, a Long of 40 hashes to 40 and gives
    // index 10. Without a seed, a random index is remembered so it holds across recompositions.
    val index = if (seed != null) {
        kotlin.math.abs((seed.hashCode() % colors.size))
    } else {
        remember { (0..colors.lastIndex).random() }
    }
    return colors[index]
}

@Composable
private fun getBackgroundColors(): List<Color> {
    val colors = DsTheme2.shapes
    // Remembered without keys, so the 15-color list is built once per call site and is not rebuilt
    // if the theme values change later.
    return remember {
        listOf(
            colors.AccentColor5,
            colors.BadgeTextTone6,
            colors.BaseTone5,
            colors.BodyColor6,
            colors.ButtonTextTone6,
            colors.ButtonTone5,
            colors.ChipTextTone5,
            colors.ChipTone4,
            colors.FieldTextTone6,
            colors.HeadlineColor5,
            colors.LabelTextTone5,
            colors.ShapeColor6,
            colors.SurfaceColor5,
            colors.SwitchTone4,
            colors.TabTone5
        )
    }
}

@Composable
private fun AvatarBadge(
    size: DsAvatar.Size,
    fill: Fill,
    count: Int,
    modifier: Modifier
) {
    // Sizes up to M16 get no numeric badge and fall through to a status dot; larger sizes use the
    // small badge.
    val badgeSize = when (size) {
        DsAvatar.Size.M12, DsAvatar.Size.M13, DsAvatar.Size.M16 -> null
        else -> DsBadge.Size.Sm
    }
    // Only the default fill shifts the badge, and only for M20 to M28; it moves right and up by
    // the same amount, since y is negated.
    val offset = when (fill) {
        Fill.DefaultFill -> when (size) {
            DsAvatar.Size.M12, DsAvatar.Size.M13, DsAvatar.Size.M16 -> 0.dp
            DsAvatar.Size.M20, DsAvatar.Size.M24, DsAvatar.Size.M28 -> DsTheme2.opacity.size2
            else -> 0.dp
        }
        else -> 0.dp
    }
    val offsetModifier = modifier.offset(x = offset, y = -offset)
    // maxCount comes from the LocalMaxCount composition local, not from the caller.
    if (badgeSize != null) {
        DsBadge(
            count = count,
            modifier = offsetModifier,
            size = badgeSize,
            variant = DsBadge.Variant.Brand,
            showBorder = true,
            maxCount = LocalMaxCount.current
        )
    } else {
        StatusBadge(
            size = DsStatus.Size.Xs,
            modifier = offsetModifier,
            statusColor = DsTheme2.brandColors.main
        )
    }
}

// The coloured ring and the transparent gap inside it, 2 dp each.
private val ringWidth = DsTheme2.sizes.size2
private val borderWidth = DsTheme2.sizes.size2

/**
 * Square avatars round their corners by the size-dependent radius from sizeDp.
 */
private fun avatarShape(
    form: DsAvatar.Form,
    size: DsAvatar.Size
): Shape = when(form) {
    DsAvatar.Form.Circle -> CircleShape
    DsAvatar.Form.Square -> RoundedCornerShape(size = size.sizeDp())
}

private fun avatarBorderShape(
    form: DsAvatar.Form,
    size: DsAvatar.Size,
    hasColorFill: Boolean
): Shape = when(form) {
    DsAvatar.Form.Circle -> CircleShape
    // With a color fill the content sits inside the ring, so its radius is reduced by borderWidth,
    // never below zero, keeping the inner corner concentric with the outer one.
    DsAvatar.Form.Square -> RoundedCornerShape(
        if(hasColorFill) {
            (size.sizeDp() - borderWidth).coerceAtLeast(0.dp)
        } else {
            size.sizeDp()
        }
    )
}

/**
 * Returns the corner radius used for square forms; sizes are grouped so each pair shares one
 * radius.
 */
private fun DsAvatar.Size.sizeDp(): Dp = when(this) {
    DsAvatar.Size.M12, DsAvatar.Size.M13 -> DsTheme2.borders.space2
    DsAvatar.Size.M16 -> DsTheme2.borders.space4
    DsAvatar.Size.M20 -> DsTheme2.borders.space4
    DsAvatar.Size.M24, DsAvatar.Size.M28 -> DsTheme2.borders.space8
    DsAvatar.Size.M36, DsAvatar.Size.M40 -> DsTheme2.borders.space12
}
