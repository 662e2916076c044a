/*
 * Draws a Material3 SnackbarData as a card that can be dragged sideways, and dismisses it once a
 * drag settles away from the middle. An AnchoredDraggableState holds the horizontal offset between
 * three anchors; the outer box feeds drag gestures into it, and the inner card reads that offset
 * when it is placed. A LaunchedEffect keyed on the settled value calls dismiss when the value
 * leaves Center. The message fills the row, and an optional action label follows it.
 */
package com.lanvivan.core.ui.compose.components.snackbar

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.tapClickable
import com.lanvivan.core.ui.compose.utils.toPx
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.LanvivanColors
import app.theme.LanvivanTypography
import theme.AppTheme

/**
 * Composable because it reads AppTheme; snackbarText and snackbarAction resolve through the
 * private extensions at the end of this file.
 */
@Composable
fun defaultSnackbarColors(): SnackbarColors = SnackbarColors(
    containerColor = AppTheme.colors.snackbarBackground,
    textColor = AppTheme.colors.snackbarText,
    actionColor = AppTheme.colors.snackbarAction,
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeableSnackbar(
    data: SnackbarData,
    modifier: Modifier = Modifier,
    colors: SnackbarColors = defaultSnackbarColors(),
) {
    // Captured by the velocityThreshold lambda, which turns the dp threshold into pixels.
    val density = LocalDensity.current

    val configuration = LocalConfiguration.current
    // Side anchors sit one full screen width away, so a settled swipe moves the card completely
    // off its centre position.
    val screenWidth = configuration.screenWidthDp.dp.toPx()

    val anchors = DraggableAnchors {
        DragValue.Start at -screenWidth
        DragValue.Center at 0f
        DragValue.End at screenWidth
    }

    // The remember call has no keys, so the state and the anchors it was given come from the first
    // composition and are kept on later recompositions.
    val state = remember {
        // A release past half the anchor distance settles on the next anchor; for example, with
        // 1080 px between Center and End, letting go at 600 px goes to End. A fling faster than
        // 125 dp per second also moves on.
        AnchoredDraggableState(
            initialValue = DragValue.Center,
            anchors = anchors,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            snapAnimationSpec = spring(),
            decayAnimationSpec = exponentialDecay(),
        )
    }

    // Dismiss when swiped OUT of Center
    LaunchedEffect(state.currentValue) {
        // On the first composition the value is Center, so the snackbar is not dismissed at once.
        if (state.currentValue != DragValue.Center) {
            data.dismiss()
        }
    }

    // The drag modifier sits on the outer box, so the 12 dp padding around the card also picks up
    // the gesture.
    Box(
        modifier = modifier
            .widthIn(max = 600.dp)
            .padding(12.dp)
            .anchoredDraggable(
                state = state,
                orientation = Orientation.Horizontal,
            ),
    ) {
        // The offset lambda reads state.offset during placement, so the card follows the drag. The
        // shadow is added only when isOnyxTheme() returns false.
        Box(
            modifier = Modifier
                .offset { IntOffset(state.offset.toInt(), 0) }
                .onyxBorder(4.dp)
                .let { if (!isOnyxTheme()) it.shadow(6.dp) else it }
                .background(
                    color = colors.containerColor,
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val actionLabel = data.visuals.actionLabel
                // The weight lets the message take all the width left after the action label;
                // without a label it is centred.
                Text(
                    text = data.visuals.message,
                    modifier = Modifier.weight(1f),
                    color = colors.textColor,
                    textAlign = if (actionLabel == null) TextAlign.Center else TextAlign.Start,
                    style = appTypography().snackbar,
                )
                if (actionLabel != null) {
                    // Tapping the label calls performAction on the snackbar data.
                    Text(
                        text = actionLabel,
                        modifier = Modifier
                            .tapClickable { data.performAction() },
                        color = colors.actionColor,
                        style = appTypography().snackbar,
                    )
                }
            }
        }
    }
}

@Composable
private fun appTypography(): LanvivanTypography = AppTheme.typography

// The snackbar is dark in every palette: light text, the action in the accent colour.
private val LanvivanColors.snackbarText: Color get() = white
private val LanvivanColors.snackbarAction: Color get() = accent
/**
 * Used for both the message and the action label.
 */
private val LanvivanTypography.snackbar: TextStyle get() = bodySmall
