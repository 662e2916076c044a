package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A plain layer of [color] over the content below it, e.g. a pressed control's tint.
 */
@Composable
fun DsOverlay(color: Color, modifier: Modifier = Modifier) {
    Box(modifier.background(color))
}
