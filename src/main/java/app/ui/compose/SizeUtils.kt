package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Converts Dp to pixels.
 */
@Composable
fun dpToPx(dp: Float): Float = with(LocalDensity.current) { dp.dp.toPx() }

/**
 * Converts Dp to pixels using a specific density.
 */
fun dpToPxWithDensity(dp: Float, density: Density): Float = with(density) { dp.dp.toPx() }

/**
 * Converts pixels to Dp.
 */
@Composable
fun pxToDp(px: Float): Float = with(LocalDensity.current) { px.toDp().value }

/**
 * Converts Int pixels to Dp.
 */
@Composable
fun pxToDp(px: Int): Float = with(LocalDensity.current) { px.toDp().value }
