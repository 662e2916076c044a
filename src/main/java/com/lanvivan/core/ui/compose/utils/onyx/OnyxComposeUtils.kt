package com.lanvivan.core.ui.compose.utils.onyx

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import app.theme.Theme

// Forwards every change of the state's flag to OnyxThemeCollector while in composition.
@Composable
fun ScrollableState.adaptForOnyx(): ScrollableState {
    // Keyed on this state, so the collection restarts only when a different state object is
    // passed, not on every recomposition.
    LaunchedEffect(this) {
        snapshotFlow { this@adaptForOnyx.isScrollInProgress }.distinctUntilChanged().collect(OnyxThemeCollector)
    }
    return this
}

@Composable
fun ifOnyx(value: Dp, onyxValue: Dp): Dp = if (isOnyxTheme) onyxValue else value

@Composable
fun ifOnyxZero(value: Dp): Dp = ifOnyx(value, 0.dp)

val isOnyxTheme: Boolean
    @Composable get() = Theme.isOnyx()

/**
 * composed is needed because reading isOnyxTheme requires composition; a plain Modifier chain
 * cannot call it.
 */
fun Modifier.onyxBorder(shape: Shape) = composed {
    if (isOnyxTheme) border(1.dp, Color.Black, shape) else this
}

/**
 * The width becomes the corner radius of a rounded shape, so the default 0.dp draws square
 * corners.
 */
fun Modifier.onyxBorder(width: Dp = 0.dp) = onyxBorder(RoundedCornerShape(width))

@Composable
fun onyxBorderStroke(): BorderStroke? {
    // Null means no border, which callers can pass straight to a stroke parameter.
    return if (isOnyxTheme) BorderStroke(1.dp, Color.Black) else null
}
