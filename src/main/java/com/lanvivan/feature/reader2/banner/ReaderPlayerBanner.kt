/*
 * Shows a top banner with an image, a title, an action button and a close icon, which the user can
 * swipe upward to dismiss. The stateless overload takes a BannerViewModel.BannerState and three
 * callbacks. The parameterless overload gets the view model through Hilt, collects its uiState in
 * a lifecycle-aware way and passes view model methods in as those callbacks. An
 * AnchoredDraggableState with a Visible and a Dismissed anchor drives the vertical offset, and its
 * anchors are rebuilt from the measured height. Two effects keep the drag state and the isVisible
 * flag in step, and a swipe that settles on Dismissed is reported back through onSwipeDismiss.
 */
package com.lanvivan.feature.reader2.banner

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.smallButtonStyles
import app.theme.Theme
import coil3.compose.AsyncImage
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.screenInsets
import com.lanvivan.core.ui.compose.utils.tabletContainerWidth
import com.lanvivan.core.ui.compose.utils.takeIfPreview
import kotlin.math.roundToInt
import reader.theme.ReaderTheme

@Composable
fun ReaderPlayerBanner() {

    // Taken from the nearest ViewModelStoreOwner, so the banner state outlives recomposition and
    // configuration changes.
    val viewModel: BannerViewModel = hiltViewModel()
    val bannerState by viewModel.uiState.collectAsStateWithLifecycle()

    // A settled swipe goes to onDismiss, the action button to onButtonClick, and the close icon to
    // onBannerClick.
    ReaderPlayerBanner(
        bannerState = bannerState,
        onSwipeDismiss = viewModel::onDismiss,
        onButtonClick = viewModel::onButtonClick,
        onCloseClick = viewModel::onBannerClick
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReaderPlayerBanner(
    bannerState: BannerViewModel.BannerState,
    onSwipeDismiss: () -> Unit,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    val density = LocalDensity.current
    // Remembered without keys, so initialValue is read only on first composition and later
    // isVisible changes reach the state through the second effect. A drag settles on the farther
    // anchor once it passes half the distance between anchors, or when released faster than 125dp
    // per second, converted to pixels with the density captured here.
    val dismissState = remember {
        AnchoredDraggableState<DragValue>(
            initialValue = if (bannerState.isVisible) DragValue.Visible else DragValue.Dismissed,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            snapAnimationSpec = spring(),
            decayAnimationSpec = exponentialDecay(),
        )
    }

    // Observe state changes and call onSwipeDismiss when the banner is dismissed by swipe
    LaunchedEffect(dismissState.currentValue) {
        // The isVisible check keeps this from firing when the state reached Dismissed because the
        // view model already hid the banner. It also stays silent on a first composition that
        // starts as Dismissed with isVisible false.
        if (dismissState.currentValue == DragValue.Dismissed && bannerState.isVisible) {
            onSwipeDismiss()
        }
    }

    // Animate the banner's position based on the 'visible' state
    LaunchedEffect(bannerState.isVisible) {
        // Runs on first composition and again on every isVisible change, animating with the spring
        // given as snapAnimationSpec.
        if (bannerState.isVisible) {
            dismissState.animateTo(DragValue.Visible)
        } else {
            dismissState.animateTo(DragValue.Dismissed)
        }
    }

    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier
                .tabletContainerWidth()
                .offset {
                    // The offset is read in the layout phase, so a drag moves the row without
                    // recomposing it.
                    IntOffset(
                        x = 0,
                        y = dismissState.offset.roundToInt()
                    )
                }
                .onSizeChanged { contentSize ->
                    // The banner slides up by its own height when dismissed
                    dismissState.updateAnchors(
                        DraggableAnchors {
                            // The measured size includes the insets and paddings added later in
                            // the chain. For example, a banner 96px tall gets anchors at 0 and
                            // -96, so Dismissed moves it fully above its slot.
                            val height = contentSize.height.toFloat()
                            DragValue.Visible at 0f
                            DragValue.Dismissed at -height
                        }
                    )
                }
                .anchoredDraggable(
                    state = dismissState,
                    orientation = Orientation.Vertical
                )
                .windowInsetsPadding(WindowInsets.systemBars.screenInsets())
                .padding(16.dp)
                .background(
                    color = Theme.colors.surface,
                    shape = RoundedCornerShape(16.dp),
                )
                .onyxBorder(
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 16.dp, vertical = 9.5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Coil loads imageUrl at 53dp, and the error painter is passed through takeIfPreview.
            AsyncImage(
                modifier = Modifier.size(53.dp),
                model = bannerState.imageUrl,
                error = takeIfPreview(painterResource(UiResources.drawable.ic_yandex_art_logo)),
                contentDescription = null
            )

            // weight(1f) gives the title the width the image, button and icon leave over, so only
            // the title is squeezed on narrow screens.
            Text(
                text = bannerState.title,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                color = Theme.colors.textPrimary,
                style = ReaderTheme.typography.body,
            )
            // The button shows its loading state from isButtonLoading, and each tap is forwarded
            // unchanged to onButtonClick.
            RoundedButton(
                modifier = Modifier.padding(horizontal = 8.dp),

                text = bannerState.buttonText.asString(),
                colors = RoundedButtonColors(
                    backgroundBrush = SolidColor(Theme.colors.accent),
                    textColor = Theme.colors.textPrimary
                ),
                styles = smallButtonStyles(),

                isLoading = bannerState.isButtonLoading,
                onClick = onButtonClick
            )
            // A tap calls onCloseClick without a ripple, and the content description keeps the
            // icon announced to accessibility services.
            Icon(
                modifier = Modifier.clickableNoRipple(
                    onClick = onCloseClick,
                ),
                painter = painterResource(IconResources.drawable.ic_close_fill_16),
                contentDescription = stringResource(StringResources.string.content_description_close),
                tint = Theme.colors.textPrimary
            )
        }
    }
}
