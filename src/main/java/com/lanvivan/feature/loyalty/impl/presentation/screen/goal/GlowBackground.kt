/*
 * Draws the glow image across all the space the caller gives it.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lanvivan.core.ui.R

/**
 * Full-size glow image drawn behind the star dialog's content.
 */
@Composable
fun GlowBackground(modifier: Modifier = Modifier) {
    // A null content description makes accessibility services skip this decorative image. Crop
    // scales it to cover the whole area and cuts off what overflows, so no empty bands are left.
    Image(
        painter = painterResource(R.drawable.img_glow),
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
