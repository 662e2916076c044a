/*
 * Draws a full-width promo banner: optional title, subtitle and action button on the left, a
 * remote image on the right, and an optional close button in the top-end corner. The caller
 * controls fading and vertical shifting through alpha and offsetY. The background is a solid color
 * or a linear gradient whose points are scaled by the box's measured size. Pressing the action
 * button reports the banner id to analytics first, then runs the caller's callback.
 */
package com.lanvivan.showcase.presentation.root

import analytics.RootShowcaseAnalyticsHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.showcase3.RootShowcaseBanner as RootShowcaseBannerData
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.smallButtonStyles
import ui.buttons.topic.CloseButton
import coil3.compose.AsyncImage
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.VerticalSpacer
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.tabletContainerWidth
import com.lanvivan.showcase.presentation.model.BackgroundGradient
import com.lanvivan.showcase.presentation.model.BackgroundGradientValidator
import image.imagePlaceholder
import app.theme.Theme
import kotlin.math.roundToInt

@Composable
internal fun RootShowcaseBanner(
    bannerData: RootShowcaseBannerData,
    paddingTop: Dp,
    paddingBottom: Dp,
    alpha: Float,
    offsetY: Float,
    analyticsHelper: RootShowcaseAnalyticsHelper,
    onCrmBannerActionClick: () -> Unit,
    onCloseBannerClick: () -> Unit
) {
    // Height is paddingTop + paddingBottom + 20dp; the 20dp is taken back by the bottom padding.
    // For example, 24 + 100 + 20 gives a 144dp box. The background comes before alpha and offset,
    // so it stays opaque and fixed while the content fades and moves. statusBarsPadding comes
    // last, so the background reaches under the status bar but the content does not.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(paddingBottom + paddingTop + 20.dp)
            .bannerBackground(bannerData.backgroundGradient)
            .alpha(alpha)
            .offset { IntOffset(0, offsetY.roundToInt()) }
            .padding(bottom = 20.dp)
            .statusBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .tabletContainerWidth()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the image leaves, and the image is
            // capped at 200dp.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 12.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                bannerData.titleWithColor?.let { title ->
                    Text(
                        text = title.text,
                        color = title.textColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = Theme.typography.title
                    )
                    // This spacer is added only when a title exists, so the subtitle does not
                    // start with a gap.
                    VerticalSpacer(4.dp)
                }

                bannerData.subtitle?.let { subtitle ->
                    Text(
                        text = subtitle.text,
                        color = subtitle.textColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = Theme.typography.subtitle
                    )
                }

                // The 12dp gap before the button appears only when a button exists.
                bannerData.button?.let { button ->
                    VerticalSpacer(12.dp)
                    RoundedButton(
                        text = button.title,
                        onClick = {
                            handleBannerClick(analyticsHelper, bannerData, onCrmBannerActionClick)
                        },
                        colors = RoundedButtonColors(
                            backgroundColor = button.backgroundColor,
                            textColor = button.foregroundColor
                        ),
                        styles = smallButtonStyles()
                    )
                }
            }
            AsyncImage(
                model = if (isComposePreview()) {
                    R.drawable.img_error_ufo
                } else {
                    bannerData.imageUrl
                },
                contentDescription = bannerData.title,
                modifier = Modifier
                    .height(144.dp)
                    .widthIn(max = 200.dp),
                placeholder = imagePlaceholder()
            )
        }

        // The close button is declared after the Row, so it draws above it. It is aligned to the
        // Box's top-end corner, not placed inside the Row.
        bannerData.closeButton?.let { closeButton ->
            CloseButton(
                iconColor = closeButton.foregroundColor,
                backgroundColor = closeButton.backgroundColor,
                onClickAction = onCloseBannerClick,
                modifier = Modifier
                    .padding(top = 12.dp, end = 16.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * composed is used so that remember can keep the measured size for each modified element.
 */
private fun Modifier.bannerBackground(gradient: BackgroundGradient?): Modifier = composed {
    // A null gradient or a null color list leaves the modifier unchanged.
    val colors = gradient?.colors ?: return@composed this
    // An empty color list also falls to the else branch and returns the modifier unchanged.
    when {
        colors.size == 1 -> background(colors.first())
        colors.size > 1 -> {
            // The size starts at zero. On the first pass, scaled points therefore both collapse to
            // the origin until onSizeChanged reports the real size and triggers recomposition.
            var size by remember { mutableStateOf(IntSize.Zero) }
            // Gradient points are relative to the measured size; fall back to the default diagonal otherwise
            val (start, end) = if (BackgroundGradientValidator.isValid(gradient.startPoint) && BackgroundGradientValidator.isValid(gradient.endPoint)) {
                // Points are fractions of the size. On a 400x200 box, a start of (0, 0) and an end
                // of (1, 0.5) become Offset(0, 0) and Offset(400, 100).
                Pair(
                    Offset(size.width * gradient.startPoint!!.x, size.height * gradient.startPoint!!.y),
                    Offset(size.width * gradient.endPoint!!.x, size.height * gradient.endPoint!!.y)
                )
            } else {
                // In linearGradient, an infinite end resolves to the drawing area's far corner, so
                // the default is a top-left to bottom-right diagonal.
                Offset.Zero to Offset.Infinite
            }

            val brush = Brush.linearGradient(
                colors,
                start = start,
                end = end
            )
            // onSizeChanged has to be in the chain to feed size back into the brush calculation
            // above.
            onSizeChanged { size = it }.background(brush)
        }

        else -> this
    }
}

private fun handleBannerClick(
    analyticsHelper: RootShowcaseAnalyticsHelper,
    bannerData: RootShowcaseBannerData,
    onCrmBannerActionClick: () -> Unit
) {
    // The analytics event is sent before the callback, so it is recorded even if the callback
    // navigates away or removes the banner.
    analyticsHelper.onBannerClick(bannerData.id)
    onCrmBannerActionClick()
}
