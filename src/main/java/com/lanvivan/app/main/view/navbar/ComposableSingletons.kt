/*
 * Holds one shared composable lambda that draws the small dot used as an item indicator inside an
 * animated-visibility block.
 */
package com.lanvivan.app.main.view.navbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * Clipping comes before the background so the fill is round, and the 1.5dp border gets its own
     * CircleShape. Only the width is fixed at 8dp, so the dot's height comes from the constraints
     * of the layout it is placed in.
     */
    val indicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Box(
                modifier = Modifier
                    .width(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFA4C3E))
                    .border(1.5.dp, Color.White, CircleShape)
            )
        }
}
