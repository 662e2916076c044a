/*
 * Renders a tappable mini banner with text, an optional logo and an optional right chevron, plus
 * three factories for its color sets. Both public CrmMiniBanner overloads wrap the logo (a bitmap
 * or a URL) in a composable lambda and hand everything to CrmMiniBannerContainer. The container
 * uses AnimatedContent to switch between a centered loader and CrmMiniBannerContent. The only
 * shared state is the text's line count: the Text reports it from onTextLayout, and the container
 * reads it to pick the banner height, which it then passes back down as the row's minimum height.
 */
package crm.banner

import app.theme.Theme
import app.ui.loader.LoaderContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanvivan.core.icons.R as IconResources
import dimens.Dimens
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.rippleClickable
import com.lanvivan.core.ui.compose.utils.takeIfPreview

/**
 * Sizes the logo to a 96dp square and adds an 8dp start inset when isTablet() is true. These match
 * the Spacer that CrmMiniBannerContent reserves, so the logo drawn over the row lands exactly in
 * that gap.
 */
@Composable
private fun imageModifier(modifier: Modifier): Modifier = modifier
    .size(imageSize)
    .then(
        if (isTablet()) {
            Modifier.padding(start = textStartPadding)
        } else {
            Modifier
        }
    )

/**
 * Color set for a dark backdrop: primary text and icon colors over a gradient that getBrushColor
 * builds from the hex strings.
 */
@Composable
fun onDarkBackgroundCrmMiniBannerColors(
    startHexGradient: String,
    endHexGradient: String? = null,
) = CrmMiniBannerColors(
    textColor = Theme.colors.textPrimary,
    backgroundColor = CrmBannerBackground.GradientColor(
        brush = getBrushColor(
            startHexGradient = startHexGradient,
            endHexGradient = endHexGradient,
        ),
    ),
    chevronColor = Theme.colors.iconPrimary,
)

/**
 * Light-backdrop variant. The chevron uses the secondary text color at 40% alpha, so it reads
 * fainter than the text beside it.
 */
@Composable
fun onLightBackgroundCrmMiniBannerColors(
    startHexGradient: String,
    endHexGradient: String? = null,
) = CrmMiniBannerColors(
    textColor = Theme.colors.textSecondary,
    backgroundColor = CrmBannerBackground.GradientColor(
        brush = getBrushColor(
            startHexGradient = startHexGradient,
            endHexGradient = endHexGradient,
        ),
    ),
    chevronColor = Theme.colors.textSecondary.copy(alpha = 0.4f),
)

/**
 * Default color set for both overloads, with a solid background. The container also substitutes it
 * under the Onyx theme.
 */
@Composable
fun systemCrmMiniBannerColors() = CrmMiniBannerColors(
    textColor = Theme.colors.textInverted,
    backgroundColor = CrmBannerBackground.SolidColor(Theme.colors.backgroundPrimary),
    chevronColor = Theme.colors.iconSecondary,
)

/**
 * Picks the text insets from logo, chevron and device type. With no logo but a chevron, the insets
 * are 16dp at the start and 8dp at the end. With neither, they are 24dp on both sides. With a logo
 * on a tablet and no chevron, they are also 24dp on both sides.
 */
@Composable
private fun Modifier.textPaddingModifier(hasLogo: Boolean, hasChevron: Boolean) = this.composed {
    val startPadding: Dp = when {
        !hasLogo && !hasChevron -> chevronStartPadding
        !hasLogo -> textStartPadding * 2
        !isTablet() -> textStartPadding
        else -> if (hasChevron) textStartPadding else chevronStartPadding
    }

    val horizontalEndPadding = if (hasChevron) {
        textStartPadding
    } else {
        chevronStartPadding
    }

    padding(start = startPadding, end = horizontalEndPadding)
}

/**
 * Bitmap overload. A null image means no logo lambda, so no space is reserved for one and the
 * logo-dependent padding and alignment branches are skipped.
 */
@Suppress("LongParameterList")
@Composable
fun CrmMiniBanner(
    text: String,
    onClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
    isLoading: Boolean = false,
    image: ImageBitmap? = null,
    showChevron: Boolean = false,
    colors: CrmMiniBannerColors = systemCrmMiniBannerColors(),
) {
    CrmMiniBannerContainer(
        text = text,
        isClickable = isClickable,
        onClickAction = onClickAction,
        modifier = modifier,
        isLoading = isLoading,
        colors = colors,
        showChevron = showChevron,
        logoContent = image?.let { { Image(it, null, imageModifier(Modifier)) } },
    )
}

/**
 * URL overload. Unlike the bitmap overload, isClickable has no default here. AsyncImage loads the
 * URL, and its error painter is passed through takeIfPreview.
 */
@Suppress("LongParameterList")
@Composable
fun CrmMiniBanner(
    text: String,
    onClickAction: () -> Unit,
    isClickable: Boolean,
    modifier: Modifier = Modifier,
    logoUrl: String? = null,
    isLoading: Boolean = false,
    showChevron: Boolean = false,
    colors: CrmMiniBannerColors = systemCrmMiniBannerColors(),
) {
    CrmMiniBannerContainer(
        text = text,
        logoContent = logoUrl?.let {
            {
                AsyncImage(
                    model = logoUrl,
                    contentDescription = null,
                    modifier = imageModifier(Modifier),
                    error = takeIfPreview(painterResource(UiResources.drawable.ic_yandex_art_logo)),
                )
            }
        },
        onClickAction = onClickAction,
        isClickable = isClickable,
        modifier = modifier,
        isLoading = isLoading,
        colors = colors,
        showChevron = showChevron,
    )
}

@Composable
private fun CrmMiniBannerContainer(
    text: String,
    onClickAction: () -> Unit,
    showChevron: Boolean,
    colors: CrmMiniBannerColors,
    isClickable: Boolean,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    logoContent: (@Composable () -> Unit)?,
) {
    // Holds the line count last reported by the Text. It starts at 1, so the first frame uses the
    // smallest height until layout reports the real count.
    val containerHeightState = remember { mutableIntStateOf(1) }

    // The Onyx theme always uses the system colors and ignores the caller's colors, and the loader
    // below takes its tint from the same resolved colors.
    val crmMiniBannerColors = if (Theme.isOnyx) systemCrmMiniBannerColors() else colors

    // Maps the line count to a height: 1 line gives 64dp, 2 lines give 72dp, and any other count
    // gives 96dp. The value is recomputed whenever the stored count changes.
    val containerPadding by remember(containerHeightState.intValue) {
        derivedStateOf {
            when (containerHeightState.intValue) {
                1 -> minHeightSmall
                2 -> minHeightMedium
                else -> minHeightLarge
            }
        }
    }
    // The container's height comes from the line count. When a logo is present,
    // requiredHeight(imageSize) makes the inner content measure at 96dp regardless of that height.
    // contentPadding serves as the corner radius for the background, the clip and the Onyx border
    // alike.
    AnimatedContent(
        targetState = isLoading,
        modifier = modifier
            .fillMaxWidth()
            .height(containerPadding)
            .backgroundModifier(
                backgroundColor = crmMiniBannerColors.backgroundColor,
                dimens = Dimens(cornerSize = contentPadding),
            )
            .clip(RoundedCornerShape(contentPadding))
            .then(if (logoContent != null) Modifier.requiredHeight(imageSize) else Modifier)
            .onyxBorder(contentPadding),
        contentAlignment = Alignment.CenterStart,
    ) { loading ->
        Box(
            modifier = if (loading) Modifier.fillMaxSize() else Modifier,
            contentAlignment = if (loading) Alignment.Center else Alignment.CenterStart,
        ) {
            // While loading, the Box fills the container so the 24dp loader, tinted with the
            // resolved text color, sits in the center.
            if (loading) {
                LoaderContent(
                    strokeWidth = 2.dp,
                    color = crmMiniBannerColors.textColor,
                    modifier = Modifier.size(24.dp),
                )
            } else {
                // The row receives the current height as its minimum and writes new line counts
                // back into containerHeightState, which closes the sizing loop.
                CrmMiniBannerContent(
                    text = text,
                    showChevron = showChevron,
                    colors = crmMiniBannerColors,
                    onLineCountChanged = { containerHeightState.intValue = it },
                    onClickAction = onClickAction,
                    isClickable = isClickable,
                    minHeight = containerPadding,
                    logoContent = logoContent,
                )
                // The logo is drawn after the row in the same Box, so it overlays the row's start
                // edge. It sits inside the space the Spacer reserved and is not part of the
                // clickable row.
                logoContent?.invoke()
            }
        }
    }
}

@Suppress("LongParameterList")
@Composable
private fun CrmMiniBannerContent(
    text: String,
    showChevron: Boolean,
    colors: CrmMiniBannerColors,
    onLineCountChanged: (Int) -> Unit,
    onClickAction: () -> Unit,
    isClickable: Boolean,
    minHeight: Dp,
    logoContent: (@Composable () -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(minHeight)
            .then(
                if (isClickable) {
                    Modifier
                        .rippleClickable(onClick = onClickAction)
                        .semantics { role = Role.Button }
                } else {
                    Modifier
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Reserves the logo's width, plus the same 8dp tablet inset as imageModifier, so the text
        // starts to the right of the overlaid logo.
        logoContent?.let {
            Spacer(
                modifier = Modifier.width(imageSize)
                    .let { spaceModifier ->
                        if (isTablet()) {
                            spaceModifier.padding(start = textStartPadding)
                        } else {
                            spaceModifier
                        }
                    },
            )
        }
        // Because maxLines is 3 with ellipsis, the reported lineCount stays within 1 to 3, which
        // the container's height mapping relies on.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .textPaddingModifier(
                    hasLogo = logoContent != null,
                    hasChevron = showChevron,
                ),
            style = Theme.typography.label,
            color = colors.textColor,
            textAlign = getTextAlign(
                hasChevron = showChevron,
                hasLogo = logoContent != null,
                isTablet = isTablet(),
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            onTextLayout = remember(onLineCountChanged) {
                { onLineCountChanged(it.lineCount) }
            },
        )

        // The chevron's end inset is 24dp when isTablet() is true and 12dp otherwise.
        if (showChevron) {
            Image(
                modifier = Modifier.padding(
                    end = if (isTablet()) {
                        chevronStartPadding
                    } else {
                        chevronEndPadding
                    },
                ),
                painter = painterResource(IconResources.drawable.ic_chevron_right_16),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colors.chevronColor),
            )
        }
    }
}

/**
 * The text starts left-aligned when there is a chevron and no logo, or when there is a logo and
 * the device is not a tablet. In every other case it is centered: for example, no logo and no
 * chevron, or a logo on a tablet.
 */
@Composable
private fun getTextAlign(hasChevron: Boolean, hasLogo: Boolean, isTablet: Boolean) = remember(hasChevron, hasLogo, isTablet) {
    if (!hasLogo && hasChevron) {
        TextAlign.Start
    } else if (hasLogo && !isTablet) {
        TextAlign.Start
    } else {
        TextAlign.Center
    }
}

/**
 * Used as the corner radius for the background shape, the clip and the Onyx border.
 */
private val contentPadding = 12.dp
private val imageSize = 96.dp
/**
 * The three container heights chosen by line count: 64dp for one line, 72dp for two, and 96dp for
 * three, which equals imageSize.
 */
private val minHeightSmall = 64.dp
private val minHeightMedium = 72.dp
private val minHeightLarge = 96.dp
private val textStartPadding = 8.dp
private val chevronEndPadding = 12.dp
private val chevronStartPadding = 24.dp
