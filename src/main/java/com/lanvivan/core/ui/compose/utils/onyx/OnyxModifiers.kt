@file:JvmMultifileClass
@file:JvmName("OnyxComposeUtilsKt")

package com.lanvivan.core.ui.compose.utils.onyx

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * E-ink screens show no shadows or tinted surfaces, so under the Onyx theme an element is outlined
 * instead; elsewhere the modifier is unchanged.
 */
fun Modifier.onyxBorder(shape: Shape = RectangleShape): Modifier = composed {
    if (isOnyxTheme()) border(1.dp, Color.Black, shape) else this
}

fun Modifier.onyxBorder(cornerRadius: Dp): Modifier = onyxBorder(RoundedCornerShape(cornerRadius))

/** Elevation and similar sizes drop to zero under the Onyx theme. */
@Composable
@ReadOnlyComposable
fun Dp.ifOnyxZero(): Dp = if (isOnyxTheme()) 0.dp else this
