/*
 * Shows a tooltip in a popup next to an anchor composable, with an arrow pointing at the anchor
 * and a fade-and-scale animation in and out. The text-based TooltipBox builds text content and
 * hands it to the content-based TooltipBox. That overload draws the anchor, positions a Popup
 * through a PopupPositionProvider and renders Tooltip inside it. The provider writes
 * arrowAlignment and showAbove as a side effect of layout, and Tooltip reads them to place its
 * arrow and to choose the scale pivot. Dismissing animates to zero and only then calls onDismiss,
 * so the caller has to set visible to false there to remove the popup.
 */
package tooltip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.coloredShadow
import com.lanvivan.core.ui.compose.utils.tapClickable
import com.lanvivan.core.ui.compose.utils.roundToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.OneLineText
import app.theme.Typography
import app.theme.Theme

/**
 * Shared gap used as the card's horizontal padding, the spacer height on the side without an
 * arrow, and part of the arrow shift in TooltipBox.
 */
private val spacing = 8.dp

/**
 * Builds text content and delegates to the content-based overload. Multiline text wraps at 240dp;
 * single-line text goes through OneLineText with 36dp side padding.
 */
@Composable
fun TooltipBox(
    visible: Boolean,
    onDismiss: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    hasClose: Boolean = false,
    isMultiline: Boolean = false,
    offset: Dp = 8.dp,
    forceBelow: Boolean = false,
    colors: TooltipColors = primaryTooltipColors(),
    anchor: @Composable () -> Unit
) {
    TooltipBox(
        visible = visible,
        onDismiss = onDismiss,
        color = colors.backgroundColor,
        modifier = modifier,
        offset = offset,
        forceBelow = forceBelow,
        content = {
            if (isMultiline) {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(16.dp)
                        .widthIn(max = 240.dp),
                    color = colors.textColor,
                    style = Theme.typography.body,
                )
            } else {
                OneLineText(
                    text = text,
                    modifier = Modifier.padding(horizontal = 36.dp, vertical = 16.dp),
                    color = colors.textColor,
                    style = Theme.typography.bodySmall,
                )
            }
            if (hasClose) {
                // The close icon sits in the card's top-end corner with no click handler of its
                // own, so tapping it dismisses through the tooltip-wide tapClickable like any
                // other tap.
                Icon(
                    painter = painterResource(IconsR.drawable.ic_close_circle_fill_20),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    tint = colors.closeIconColor,
                )
            }
        },
        anchor = anchor,
    )
}

/**
 * Stacks the parts vertically: an arrow or spacer, then the card, then a spacer or arrow. Exactly
 * one side gets the arrow, so the layout height matches whether the arrow points up or down.
 */
@Composable
private fun Tooltip(
    color: Color,
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    arrowOnTop: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // Keeps the arrow near the anchor when the tooltip is pushed to a screen edge
    val padding = when (alignment) {
        // With Start, the arrow starts 24dp in. The popup's x is anchorX minus 36dp, so the
        // arrow's left edge lands 12dp left of the anchor centre. End mirrors this.
        Alignment.Start -> PaddingValues(start = 16.dp + spacing)
        Alignment.End -> PaddingValues(end = 16.dp + spacing)
        else -> PaddingValues()
    }
    Column(
        modifier = modifier,
    ) {
        if (arrowOnTop) {
            // zIndex draws this top arrow over the card that follows it in the Column, and the
            // 180-degree rotation turns the corner drawable to point up at the anchor.
            TooltipTriangle(
                color = color,
                modifier = Modifier
                    .zIndex(1f)
                    .align(alignment)
                    .padding(padding)
                    .rotate(180f)
            )
        } else {
            Spacer(modifier = Modifier.height(spacing))
        }

        // The Onyx border is always applied. The coloured shadow is added only outside the Onyx
        // theme.
        var cardModifier: Modifier = Modifier
            .padding(horizontal = spacing)
            .onyxBorder(12.dp)
        if (!isOnyxTheme()) {
            cardModifier = cardModifier.coloredShadow(
                alpha = 0.3f,
                borderRadius = 12.dp,
                shadowRadius = 8.dp,
                offsetY = 3.dp,
            )
        }

        Box(
            modifier = cardModifier.background(color, RoundedCornerShape(12.dp)),
        ) {
            content()
        }

        if (!arrowOnTop) {
            TooltipTriangle(
                color = color,
                modifier = Modifier
                    .align(alignment)
                    .padding(padding)
            )
        } else {
            Spacer(modifier = Modifier.height(spacing))
        }
    }
}

/**
 * Draws the anchor and, while visible is true, a focusable Popup holding Tooltip. Any tap on the
 * tooltip or any popup dismiss request runs the fade-out and then onDismiss.
 */
@Composable
fun TooltipBox(
    visible: Boolean,
    onDismiss: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    offset: Dp = 8.dp,
    forceBelow: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
    anchor: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        anchor()

        // Written by the position provider during popup layout and read by Tooltip and the
        // graphicsLayer. The change triggers recomposition, so the arrow follows the computed
        // placement.
        var arrowAlignment by remember {
            mutableStateOf<Alignment.Horizontal>(Alignment.CenterHorizontally)
        }
        var showAbove by remember {
            mutableStateOf(true)
        }

        // Works out to 36dp in pixels: the 28dp shift plus the 8dp spacing.
        val arrowShiftPx = 28.dp.roundToPx() + spacing.roundToPx()
        val minTopSpacePx = 32.dp.roundToPx()
        val offsetPx = offset.roundToPx()

        // Remembered per offsetPx, arrowShiftPx, minTopSpacePx and forceBelow, so a change to
        // offset or forceBelow creates a new provider.
        val popupPositionProvider = remember(offsetPx, arrowShiftPx, minTopSpacePx, forceBelow) {
            object : PopupPositionProvider {
                override fun calculatePosition(
                    anchorBounds: IntRect,
                    windowSize: IntSize,
                    layoutDirection: LayoutDirection,
                    popupContentSize: IntSize
                ): IntOffset {
                    // Example: an anchor spanning 100..140 gives anchorX 120. A 300-wide popup
                    // gives halfWidth 150, so x is -30, fitsStart is false and the arrow goes to
                    // Start.
                    val anchorX = (anchorBounds.left + anchorBounds.right) / 2
                    val popupWidth = popupContentSize.width
                    val halfWidth = popupWidth / 2
                    var x = anchorX - halfWidth
                    val fitsStart = x >= 0
                    val fitsEnd = halfWidth + anchorX <= windowSize.width
                    // Start wins when the popup overflows both edges. fitsEnd checks the right
                    // edge of the centred popup against the window width.
                    arrowAlignment = if (!fitsStart) {
                        Alignment.Start
                    } else if (!fitsEnd) {
                        Alignment.End
                    } else {
                        Alignment.CenterHorizontally
                    }

                    // Example at density 1 with an 8dp offset: anchor top 200 and popup height 120
                    // give y = 72, which is above 32, so the popup is shown above. With anchor top
                    // 150, y is 22, so the popup moves below to anchor bottom plus 8.
                    var y = anchorBounds.top - popupContentSize.height - offsetPx
                    showAbove = y > minTopSpacePx && !forceBelow

                    // Tooltip clamped to an edge: place it so the arrow still points at the anchor
                    when (arrowAlignment) {
                        // Centred placement keeps the x computed earlier. For End, the popup's
                        // right edge ends arrowShiftPx past the anchor centre.
                        Alignment.Start -> x = anchorX - arrowShiftPx
                        Alignment.End -> x = anchorX - popupWidth + arrowShiftPx
                    }
                    if (!showAbove) {
                        y = offsetPx + anchorBounds.bottom
                    }
                    return IntOffset(x = x, y = y)
                }
            }
        }

        // Starts at 1 if the tooltip is visible on first composition, and keeps its value across
        // visibility changes. After a dismiss it sits at 0, and the next show animates up from
        // there.
        val animShow = remember { Animatable(if (visible) 1f else 0f) }
        val scope = rememberCoroutineScope()

        if (visible) {
            // Keyed on Unit, so the effect runs each time the visible branch enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                animShow.animateTo(1f, tween(150))
            }

            // Runs in the composition's scope, not the popup's. The Popup stays on screen until
            // onDismiss makes the caller set visible to false.
            val dismiss = { animateDismiss(scope, animShow, 150, onDismiss) }

            // A focusable popup receives back presses and outside taps, and both report through
            // onDismissRequest into the same animated dismiss.
            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = dismiss,
                properties = PopupProperties(focusable = true)
            ) {
                Tooltip(
                    color = color,
                    modifier = Modifier
                        .tapClickable(onClick = dismiss)
                        .graphicsLayer {
                            // Maps progress 0..1 to scale 0.5..1. For example, a value of 0.4
                            // gives a scale of 0.7.
                            val scale = animShow.value / 2f + 0.5f
                            scaleX = scale
                            scaleY = scale
                            // Grow from the arrow's position
                            val pivotX = when (arrowAlignment) {
                                // The horizontal pivot roughly follows the arrow: near the left
                                // edge for Start, near the right edge for End.
                                Alignment.Start -> 0.1f
                                Alignment.End -> 0.9f
                                else -> 0.5f
                            }
                            // The vertical pivot sits at the arrow's side: the bottom when shown
                            // above, the top when shown below.
                            transformOrigin = TransformOrigin(pivotX, if (showAbove) 1f else 0f)
                        }
                        .alpha(animShow.value),
                    alignment = arrowAlignment,
                    arrowOnTop = !showAbove,
                    content = content,
                )
            }
        }
    }
}

@Composable
private fun TooltipTriangle(
    color: Color,
    modifier: Modifier = Modifier
) {
    // In the Onyx theme the arrow is always black, whatever colour is passed in.
    Icon(
        painter = painterResource(R.drawable.ic_corner),
        contentDescription = null,
        modifier = modifier,
        tint = if (isOnyxTheme()) Color.Black else color
    )
}

/**
 * Primary palette from Theme, used as the default for the text-based TooltipBox.
 */
@Composable
fun primaryTooltipColors() = TooltipColors(
    backgroundColor = Theme.colors.primary,
    closeIconColor = Theme.colors.onPrimary,
    textColor = Theme.colors.textPrimary
)

@Composable
fun secondaryTooltipColors() = TooltipColors(
    backgroundColor = Theme.colors.secondary,
    closeIconColor = Theme.colors.background,
    textColor = Theme.colors.textSecondary
)

/**
 * onDismiss runs only if the fade-out finishes. If the scope is cancelled, or another animateTo on
 * the same Animatable interrupts it, onDismiss is skipped.
 */
private fun animateDismiss(
    scope: CoroutineScope,
    animatable: Animatable<Float, *>,
    durationMillis: Int,
    onDismiss: () -> Unit
) {
    scope.launch {
        animatable.animateTo(0f, tween(durationMillis))
        onDismiss()
    }
}
