/*
 * Shows a 72dp clipped avatar that is loaded asynchronously from a URL, with a themed placeholder
 * icon and background until the image succeeds. Coil reports each load state through onState into
 * a remembered state variable. That state drives both the background color and whether the
 * placeholder icon is drawn. Layers stack in composition order: background, placeholder icon,
 * loaded image, then an optional private badge.
 */
package com.lanvivan.core.ui.compose.components.cover

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.toBitmap
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.rememberValue
import images.LocalPreviewImageRes
import app.theme.Theme

@Composable
fun Avatar(
    url: String?,
    shape: Shape = CircleShape,
    isPrivate: Boolean = false,
    emptyAvatarType: EmptyAvatarType = EmptyAvatarType.LOADING,
) {
    // Starts as Empty so the first frame shows the placeholder and loading color before Coil
    // reports anything. Each onState assignment recomposes the box.
    var animatedState by remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
    // Resolved outside the semantics block because stringResource is composable and cannot be
    // called inside that non-composable lambda.
    val privateDescription = stringResource(com.lanvivan.core.tanker.R.string.content_description_private)

    Box(
        modifier = Modifier.semantics {
            if (isPrivate) {
                contentDescription = privateDescription
            }
        }
        .size(72.dp)
        .clip(shape)
        .onyxBorder(shape)
        .background(color = background(animatedState, emptyAvatarType)),
        contentAlignment = Alignment.Center,
    ) {

        // The icon is hidden only on Success. On Error it stays visible over the emptyAvatarType
        // color, so a failed load still shows the placeholder.
        if (animatedState is AsyncImagePainter.State.Empty || animatedState is AsyncImagePainter.State.Loading || animatedState is AsyncImagePainter.State.Error) {

            Image(
                painter = painterResource(id = R.drawable.ic_lanvivan_fill_no_padding_56),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(Theme.getColors().iconSecondary),
            )
        }

        var bitmap by remember { mutableStateOf<Bitmap?>(null) }
        val placeholderRes: Int? = rememberValue(LocalPreviewImageRes.current)
        if (placeholderRes != null) {
            bitmap = BitmapFactory.decodeResource(LocalContext.current.resources, placeholderRes)
        }

        // Placed after the icon so a loaded image covers it. The url is passed to Coil as-is, even
        // when null, and whatever state Coil reports is handled by onState.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onState = {
                if (it is AsyncImagePainter.State.Success) {
                    bitmap = it.result.image.toBitmap()
                }
                animatedState = it
            },
            contentScale = ContentScale.Crop,
        )

        // A private item's avatar carries the private content description and the lock badge.
        if (isPrivate) {
            // Drawn last so it sits above the loaded image.
            PercentBadge(
                style = CoverStyle.SNIPPET,
                isPrivate = true,
            )
        }
    }
}

/**
 * Picks the loading color while the state is Empty or Loading, and the caller's type on Success or
 * Error. For example, with the default LOADING type the color never changes, while PINK switches
 * from the loading background to the avatar background once the load settles.
 */
@Composable
private fun background(state: AsyncImagePainter.State, emptyAvatarType: EmptyAvatarType): Color =
    if (state !is AsyncImagePainter.State.Empty && state !is AsyncImagePainter.State.Loading) {
        emptyAvatarType.color
    } else {
        EmptyAvatarType.LOADING.color
    }
