package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest

/**
 * A round account avatar loaded from [url] at [sizePx] pixels; an account with Plus gets a ring
 * around it. With no url nothing is drawn inside the circle.
 */
@Composable
internal fun AvatarImage(
    url: String?,
    sizePx: Int,
    hasPlus: Boolean,
    modifier: Modifier = Modifier,
) {
    val request = ImageRequest.Builder(LocalPlatformContext.current)
        .data(url)
        .size(sizePx)
        .build()
    val ring = if (hasPlus) Modifier.border(2.dp, PLUS_RING_COLOR, CircleShape) else Modifier
    AsyncImage(
        model = request,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier.then(ring).clip(CircleShape),
    )
}

private val PLUS_RING_COLOR = Color(0xFF8A4FFF)
