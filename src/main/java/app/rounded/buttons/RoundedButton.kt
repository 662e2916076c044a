/*
 * Builds a pill-shaped Compose button with a main label, an optional second line, optional side
 * icons, an optional center image and a loading spinner. The top-level functions are presets that
 * return RoundedButtonColors and RoundedButtonStyles, and RoundedButton reads them. RoundedButton
 * works out the padding from which icons are present and sets up the clipped, clickable
 * background. It then crossfades its content whenever the text or side icons change. Inside,
 * IconsContainer places the side icons around TextContent, and the loader is drawn over them.
 */
package app.rounded.buttons

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalettes
import app.theme.Gradients
import app.theme.Theme
import app.ui.loader.LoaderContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.ui.view.SemanticsIconRes
import androidx.compose.ui.res.painterResource

/**
 * Top and bottom padding inside RoundedButton: the small value applies when a left or right icon
 * is present, the large value otherwise.
 */
private val contentPaddingSmall = 6.dp
private val contentPaddingLarge = 8.dp
/**
 * Exposed to callers only through getMaxWidth.
 */
private val maxWidth = 414.dp

@Composable
public fun playerOnSecondaryContrastButtonColors(): RoundedButtonColors {
    // Reads fixed palettes from ColorPalettes instead of Theme.getColors, so outside the onyx
    // theme the result always comes from darkPalette.
    val palette=if(isOnyxTheme())ColorPalettes.onyxPalette else ColorPalettes.darkPalette
    // Both colors are passed to RoundedButtonColors by position: light on onyx or lightVariant
    // otherwise, then the chosen palette's primary.
    return RoundedButtonColors(if(isOnyxTheme())palette.light else palette.lightVariant, palette.primary)
}

/**
 * The only preset here that fills the background with a gradient brush instead of a solid color.
 */
@Composable
public fun plusButtonColors(): RoundedButtonColors =
    RoundedButtonColors(backgroundBrush = Gradients.getPlusPrimary(), textColor = Theme.getColors().light)

@Composable
public fun primaryButtonColors(): RoundedButtonColors =
    RoundedButtonColors(backgroundColor = Theme.getColors().primary, textColor = Theme.getColors().onPrimary)

@Composable
public fun secondaryButtonColors(): RoundedButtonColors =
    RoundedButtonColors(backgroundColor = Theme.getColors().secondaryBackground, textColor = Theme.getColors().primary)
/**
 * The only style preset whose values can be overridden. secondaryTextStyle is not passed, so it
 * takes whatever default RoundedButtonStyles declares. Its defaults match mediumButtonStyles
 * except for minHeight, which is 32dp instead of 40dp.
 */
@Composable
public fun smallButtonStyles(
    textStyle: TextStyle = Theme.getTypography().buttonMedium,
    minHeight: Dp = 32.dp,
    loaderSize: Dp = 17.dp,
    iconSize: Dp = 20.dp,
    loaderThickness: Dp = 1.5.dp,
    textHorizontalPadding: Dp = 16.dp,
    iconHorizontalPadding: Dp = 12.dp,
    iconToTextSpacing: Dp = 4.dp
): RoundedButtonStyles = RoundedButtonStyles(
    textStyle = textStyle,
    minHeight = minHeight,
    loaderSize = loaderSize,
    iconSize = iconSize,
    loaderThickness = loaderThickness,
    textHorizontalPadding = textHorizontalPadding,
    iconHorizontalPadding = iconHorizontalPadding,
    iconToTextSpacing = iconToTextSpacing
)

@Composable
public fun transparentBlackButtonColors(): RoundedButtonColors =
    RoundedButtonColors(backgroundColor = Color.Transparent, textColor = Theme.getColors().dark)

/**
 * Decorative icon with no content description, tinted with colors.iconColor and sized to
 * styles.iconSize.
 */
@Composable
private fun ButtonIcon(
    @DrawableRes iconRes: Int,
    colors: RoundedButtonColors,
    styles: RoundedButtonStyles,
    modifier: Modifier = Modifier
) {
    Icon(
        modifier = modifier
            .size(styles.iconSize)
            .semantics {
                // with(SemanticsIconRes) brings its iconRes property into scope so the drawable id
                // can be recorded on this node's semantics.
                with(SemanticsIconRes) { this@semantics.iconRes = iconRes }
            },
        painter = painterResource(iconRes),
        tint = colors.iconColor,
        contentDescription = null
    )
}

/**
 * Chooses between two layouts for the side icons. Either layout is skipped for an icon whose
 * resource is null.
 */
@Composable
private fun IconsContainer(
    colors: RoundedButtonColors,
    styles: RoundedButtonStyles,
    @DrawableRes leftIconRes: Int?,
    @DrawableRes rightIconRes: Int?,
    iconsSpread: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Spread layout: the icons sit right next to the content, separated from it by
    // iconToTextSpacing, and the Row is only as wide as its children.
    if (iconsSpread) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            if (leftIconRes != null) {
                ButtonIcon(leftIconRes, colors, styles, Modifier.padding(end = styles.iconToTextSpacing))
            }
            content()
            if (rightIconRes != null) {
                ButtonIcon(rightIconRes, colors, styles, Modifier.padding(start = styles.iconToTextSpacing))
            }
        }
    } else {
        // Non-spread layout: the Box fills the available width and pins the icons to its start and
        // end edges, while the content stays centered between them.
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (leftIconRes != null) {
                ButtonIcon(leftIconRes, colors, styles, Modifier.align(Alignment.CenterStart))
            }
            content()
            if (rightIconRes != null) {
                ButtonIcon(rightIconRes, colors, styles, Modifier.align(Alignment.CenterEnd))
            }
        }
    }
}

/**
 * Both lines use colors.textColor and are cut to one line with an ellipsis. The second line is
 * drawn only when secondaryText is not null.
 */
@Composable
private fun TextContent(
    text: String,
    secondaryText: String?,
    colors: RoundedButtonColors,
    styles: RoundedButtonStyles
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = text,
            color = colors.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = styles.textStyle
        )
        if (secondaryText != null) {
            Text(
                text = secondaryText,
                color = colors.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = styles.secondaryTextStyle
            )
        }
    }
}

@Composable
public fun blackButtonColors(): RoundedButtonColors =
    RoundedButtonColors(backgroundColor = Theme.getColors().dark, textColor = Theme.getColors().light)

public fun getMaxWidth(): Dp {
    return maxWidth
}

/**
 * Default styles for RoundedButton.
 */
@Composable
public fun largeButtonStyles(): RoundedButtonStyles = RoundedButtonStyles(
    textStyle = Theme.getTypography().buttonLarge,
    secondaryTextStyle = Theme.getTypography().buttonCaption,
    minHeight = 52.dp,
    loaderSize = 21.dp,
    iconSize = 24.dp,
    loaderThickness = 1.8.dp,
    textHorizontalPadding = 24.dp,
    iconHorizontalPadding = 20.dp,
    iconToTextSpacing = 8.dp
)

@Composable
public fun mediumButtonStyles(): RoundedButtonStyles = RoundedButtonStyles(
    textStyle = Theme.getTypography().buttonMedium,
    secondaryTextStyle = Theme.getTypography().buttonCaption,
    minHeight = 40.dp,
    loaderSize = 17.dp,
    iconSize = 20.dp,
    loaderThickness = 1.5.dp,
    textHorizontalPadding = 16.dp,
    iconHorizontalPadding = 12.dp,
    iconToTextSpacing = 4.dp
)

@Composable
public fun onPrimaryContrastButtonColors(): RoundedButtonColors =
    RoundedButtonColors(backgroundColor = Theme.getColors().light, textColor = Theme.getColors().dark)

/**
 * Unlike playerOnSecondaryContrastButtonColors, this preset reads the current Theme colors. Its
 * text color is dark on onyx and light otherwise.
 */
@Composable
public fun onSecondaryContrastButtonColors(): RoundedButtonColors =
    RoundedButtonColors(
        backgroundColor =
            if (isOnyxTheme()) Theme.getColors().light else Theme.getColors().lightVariant,
        textColor =
            if (isOnyxTheme()) Theme.getColors().dark else Theme.getColors().light
    )

/**
 * Default look: primaryButtonColors with largeButtonStyles. Clicks are ignored while isLoading is
 * true or isEnabled is false.
 */
@Composable
public fun RoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    @DrawableRes leftIconRes: Int? = null,
    @DrawableRes rightIconRes: Int? = null,
    @DrawableRes centerIconRes: Int? = null,
    colors: RoundedButtonColors = primaryButtonColors(),
    styles: RoundedButtonStyles = largeButtonStyles(),
    iconsSpread: Boolean = true,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    iconModifier: Modifier = Modifier
) {
    // centerIconRes does not count here, so a button that has only a center image gets the large
    // vertical padding.
    val isIconPresent = leftIconRes != null || rightIconRes != null
    // Despite its name, this value is used as the top and bottom padding below.
    val minimalHorizontalPadding = if (isIconPresent) {
        contentPaddingSmall
    } else {
        contentPaddingLarge
    }
    // Each side uses the smaller iconHorizontalPadding when an icon sits on that side. For
    // example, with large styles and only a left icon, the padding is start 20dp, end 24dp, and
    // 6dp top and bottom.
    val start = if (leftIconRes != null) {
        styles.iconHorizontalPadding
    } else {
        styles.textHorizontalPadding
    }
    val end = if (rightIconRes != null) {
        styles.iconHorizontalPadding
    } else {
        styles.textHorizontalPadding
    }
    // The background and ripple come after clip, so both are confined to the circle shape.
    // heightIn comes before padding, so the minimum height includes the vertical padding. Only
    // text and the two side icons form the target state, so only a change to them triggers the
    // fade. The lambda reads the destructured values, so the outgoing content keeps showing its
    // old text while it fades out.
    AnimatedContent(
        modifier = modifier
            .semantics { role = Role.Button }
            .onyxBorder(CircleShape)
            .clip(CircleShape)
            .background(colors.backgroundBrush)
            .rippleClickable(enabled = isLoading.not() && isEnabled, onClick = onClick)
            .heightIn(min = styles.minHeight)
            .padding(
                start = start,
                end = end,
                top = minimalHorizontalPadding,
                bottom = minimalHorizontalPadding
            ),
            targetState = Triple(text, leftIconRes, rightIconRes),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center
    ) { (text, leftIconRes, rightIconRes) ->
        Box(contentAlignment = Alignment.Center) {
            // Drawn first, so it lies beneath the text and icons, aligned to the start edge and
            // not tinted. Its width is iconSize plus 28dp, for example 52dp with large styles.
            // iconModifier is applied after the size.
            if (centerIconRes != null) {
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .height(styles.iconSize)
                        .width(styles.iconSize + 28.dp)
                        .then(iconModifier),
                    painter = painterResource(centerIconRes),
                    contentDescription = null
                )
            }
            IconsContainer(
                colors = colors,
                styles = styles,
                leftIconRes = leftIconRes,
                rightIconRes = rightIconRes,
                iconsSpread = iconsSpread,
                // Hidden rather than removed while loading, so the button keeps its size
                modifier = Modifier.alpha(if (isLoading) 0f else 1f)
            ) {
                // The main label and optional second line are passed as the content that
                // IconsContainer places between the side icons.
                TextContent(text, secondaryText, colors, styles)
            }
            // The spinner is centered over the hidden content and drawn with the loaderColor,
            // loaderThickness and loaderSize from the presets.
            if (isLoading) {
                LoaderContent(
                    strokeWidth = styles.loaderThickness,
                    color = colors.loaderColor,
                    modifier = Modifier.size(styles.loaderSize)
                )
            }
        }
    }
}
