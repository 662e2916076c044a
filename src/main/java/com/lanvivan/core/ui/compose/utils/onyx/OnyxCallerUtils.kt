package com.lanvivan.core.ui.compose.utils.onyx

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.utils.onUserScrolled
import com.lanvivan.core.ui.utils.scheduleIdleTimer

/**
 * An e-ink screen is refreshed once scrolling settles: while the state scrolls the refresh is
 * held back, and the idle countdown starts when it stops. Elsewhere the state is used as it is.
 */
@Composable
fun <T : ScrollableState> T.adaptForOnyx(): T {
    if (isOnyxDevice()) {
        val state = this
        LaunchedEffect(state) {
            snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
                if (scrolling) onUserScrolled() else scheduleIdleTimer()
            }
        }
    }
    return this
}

@JvmName("adaptForOnyxOf")
@Composable
fun <T : ScrollableState> adaptForOnyx(state: T): T = state.adaptForOnyx()

@Composable
fun <T : ScrollableState> rememberOnyxState(state: T): T = state.adaptForOnyx()

@Composable
fun <T : ScrollableState> onyxScrollState(state: T): T = state.adaptForOnyx()

@Composable
fun <T : ScrollableState> onyxAware(state: T): T = state.adaptForOnyx()

/**
 * The outline drawn instead of shadows under the Onyx theme; no border elsewhere.
 */
@Composable
@ReadOnlyComposable
fun onyxBorderStroke(): BorderStroke? = if (isOnyxTheme()) BorderStroke(1.dp, Color.Black) else null

fun Modifier.onyxRoundedBorder(cornerRadius: Dp): Modifier = onyxBorder(cornerRadius)

fun Modifier.onyxCornerRadius(cornerRadius: Dp): Modifier = onyxBorder(cornerRadius)

fun Modifier.roundedCorners(cornerRadius: Dp): Modifier = onyxBorder(cornerRadius)

fun Modifier.onyxShape(shape: Shape): Modifier = onyxBorder(shape)

fun Modifier.onyxPanel(): Modifier = onyxBorder()

fun isOnyx(): Boolean = isOnyxDevice()

object OnyxUtils {
    fun isOnyx(): Boolean = isOnyxDevice()
}
