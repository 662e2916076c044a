/*
 * Renders a fixed-height promo banner with a text column on the left and a square image on the
 * right, or a loader in place of both while loading. CrmBanner picks the colour set, applies the
 * click handling and chooses between loader and Content. Content splits the texts and the image
 * across a Row and decides where the close button goes. All click handlers come from one
 * CrmBannerActions instance, and bannerHeight() sizes both the banner and the image so the two
 * stay in step.
 */
package crm.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.components.buttons.CloseButtonSize
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.text.LinkText
import com.lanvivan.core.ui.compose.utils.clickableItem
import com.lanvivan.core.ui.compose.utils.fillContent
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.valueByScreenWidth
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.smallButtonStyles
import app.theme.Theme
import app.ui.loader.LoaderContent
import ui.buttons.topic.CloseButton
import kotlin.ranges.coerceIn

/**
 * Every text parameter is optional, and a null one hides its view. isClickable only controls the
 * tap on the whole banner, because the rounded button calls onBannerClick either way.
 */
@Composable
public fun CrmBanner(
    crmBannerColors: CrmBannerColors,
    bannerCallbacks: CrmBannerActions,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    title: String? = null,
    subtitle: String? = null,
    buttonText: String? = null,
    imageUrl: String? = null,
    bottomText: String? = null,
    bottomDescription: String? = null,
    isClickable: Boolean = true,
    showCloseButton: Boolean = true
) {
    // When Theme.isOnyx is true, the colours passed in are ignored and onyxCrmBannerColors() is
    // used instead.
    val colors = if (Theme.isOnyx) onyxCrmBannerColors() else crmBannerColors
    // The height is fixed by bannerHeight(), so content that does not fit is cut off by the
    // maxLines limits below rather than growing the banner.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(bannerHeight())
            .backgroundModifier(colors.backgroundColor)
            .onyxBorder()
            .let { if (isClickable) it.clickableItem(onClick = bannerCallbacks::onBannerClick) else it },
        contentAlignment = Alignment.Center
    ) {
        if (!isLoading) {
            Content(
                title = title,
                description = subtitle,
                buttonText = buttonText,
                bottomText = bottomText,
                bottomDescription = bottomDescription,
                colors = colors,
                imageUrl = imageUrl,
                showCloseButton = showCloseButton,
                crmBannerActions = bannerCallbacks
            )
        } else {
            // The loader replaces all content, including the close button, so the banner cannot be
            // dismissed while isLoading is true; it is 36dp on tablets and 24dp otherwise.
            LoaderContent(
                2.dp,
                color = colors.mainTextColor,
                modifier = Modifier.size(if (isTablet()) 36.dp else 24.dp)
            )
        }
    }
}

/**
 * This is a BoxScope extension so that the tablet close button can align to the top end of the
 * whole banner rather than of the image.
 */
@Composable
private fun BoxScope.Content(
    title: String?,
    description: String?,
    buttonText: String?,
    bottomText: String?,
    bottomDescription: String?,
    colors: CrmBannerColors,
    imageUrl: String?,
    showCloseButton: Boolean,
    crmBannerActions: CrmBannerActions
) {
    Row(
        modifier = Modifier.fillContent(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BannerTextContent(
            title = title,
            description = description,
            buttonText = buttonText,
            bottomText = bottomText,
            bottomDescription = bottomDescription,
            colors = colors,
            onButtonClick = crmBannerActions::onBannerClick,
            onBottomDescriptionClick = crmBannerActions::onBottomDescriptionClick,
        )

        // On tablets the close button is placed on the whole banner instead of the image
        BannerImageContent(
            imageUrl = imageUrl,
            colors = colors,
            onCloseClick = crmBannerActions::onCloseButtonClick,
            showCloseButton = showCloseButton && !isTablet()
        )
    }
    // Together with the showCloseButton && !isTablet() argument above, this shows the close button
    // in exactly one place whenever showCloseButton is true.
    if (showCloseButton && isTablet()) {
        BannerCloseButton(colors = colors, onClick = crmBannerActions::onCloseButtonClick)
    }
}

/**
 * The description line limit works out to 5 minus the number of shown text slots, clamped to 1..2,
 * where bottomText and bottomDescription share one slot. With title, description, button and
 * bottom text that gives 5 - 4 = 1 line; with title and description only it gives 5 - 2 = 3, which
 * is clamped to 2.
 */
@Composable
private fun RowScope.BannerTextContent(
    title: String?,
    description: String?,
    buttonText: String?,
    bottomText: String?,
    bottomDescription: String?,
    colors: CrmBannerColors,
    onButtonClick: () -> Unit,
    onBottomDescriptionClick: (String) -> Unit
) {
    // The fewer other texts are shown, the more lines the description may take
    val descriptionMaxLines = (
        5 - listOfNotNull(
            title,
            description,
            buttonText,
            bottomText ?: bottomDescription
        ).size
        ).coerceIn(1..2)

    // The outer weight takes the row width left over after the image has been measured at its
    // fixed size.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // This inner weight takes the height left over after BannerBottomInfo, which keeps the
        // bottom info pinned under the centred texts.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 2.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            if (title != null) {
                // The takeIf gives tablets titleLarge when there is no button and no bottom text
                // or description, and titleMedium otherwise, while phones always get titleSmall.
                Text(
                    text = title,
                    color = colors.mainTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = if (buttonText == null && bottomText == null && bottomDescription == null) {
                        Theme.typography.titleLarge
                    } else {
                        Theme.typography.titleMedium
                    }.takeIf { isTablet() } ?: Theme.typography.titleSmall
                )
            }

            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = if (isTablet()) 8.dp else 4.dp),
                    color = colors.subTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = descriptionMaxLines,
                    style = Theme.typography.bodyMedium
                )
            }

            if (buttonText != null) {
                // The button reuses the banner-click handler, so it fires even when the banner
                // itself is not clickable.
                RoundedButton(
                    text = buttonText,
                    onClick = onButtonClick,
                    modifier = Modifier.padding(top = if (isTablet()) 12.dp else 8.dp),
                    colors = colors.roundedButtonColors,
                    styles = smallButtonStyles()
                )
            }
        }

        // This is always composed, so when both values are null it still leaves an empty padded
        // Row at the bottom.
        BannerBottomInfo(
            text = bottomText,
            onTextClick = onBottomDescriptionClick,
            description = bottomDescription,
            color = colors.descriptionTextColor
        )
    }
}

@Composable
private fun BannerImageContent(
    imageUrl: String?,
    colors: CrmBannerColors,
    onCloseClick: () -> Unit,
    showCloseButton: Boolean
) {
    Box(contentAlignment = Alignment.TopEnd) {
        // The image is square with the banner height as its side. A null URL or a failed load
        // shows the bundled drawable instead.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.size(bannerHeight()),
            error = painterResource(R.drawable.ic_yandex_art_logo),
        )

        // This call compiles here because the surrounding Box supplies the BoxScope that
        // BannerCloseButton needs for its align.
        if (showCloseButton) {
            BannerCloseButton(colors = colors, onClick = onCloseClick)
        }
    }
}

@Composable
private fun BoxScope.BannerCloseButton(
    colors: CrmBannerColors,
    onClick: () -> Unit,
) {
    // The alignment is relative to whichever Box calls this: the image box on phones, or the whole
    // banner on tablets.
    CloseButton(
        iconColor = colors.closeButtonColors.crossColor,
        backgroundColor = colors.closeButtonColors.backgroundColor,
        onClickAction = onClick,
        modifier = Modifier
            .padding(top = 10.dp, end = 12.dp)
            .align(Alignment.TopEnd),
        size = CloseButtonSize.Small,
    )
}

@Composable
private fun BannerBottomInfo(
    text: String?,
    onTextClick: (String) -> Unit,
    description: String?,
    color: Color
) {
    // The 16dp start padding matches the text column above, so the bottom texts line up with the
    // title.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(start = 16.dp, end = 4.dp)
    ) {
        if (text != null) {
            // On phones the weight lets the link text fill only the width left after the
            // description, which is measured first at its own width. On tablets the text keeps its
            // natural width.
            LinkText(
                text = text,
                modifier = Modifier
                    .then(
                        if (isTablet()) Modifier else Modifier.weight(1f)
                    )
                    .padding(bottom = 8.dp),
                style = Theme.typography.caption.copy(color = color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onLinkClick = { onTextClick(it.item) },
                linkStyle = SpanStyle(textDecoration = TextDecoration.Underline)
            )
        }

        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(bottom = 8.dp),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.caption
            )
        }
    }
}

/**
 * The same value sets both the banner height and the image side, so changing it resizes both
 * together.
 */
@Composable
private fun bannerHeight(): Dp = valueByScreenWidth(144.dp, 130.dp, 370)
