/*
 * Draws a small book cover turned 30 degrees in perspective about its right edge, followed by four
 * thin lines that read as page edges. MarketCover gets the on-screen width of the turned cover
 * from perspectiveOffset. It then measures CoverContent at full size inside a narrower
 * SubcomposeLayout and slides it left so only the projected part shows. CoverContent stacks a
 * placeholder under the remote image, and Sticks sizes its lines from the same coverWidth so they
 * match the cover vertically.
 */
package com.lanvivan.core.ui.compose.components.cover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.core.ui.compose.utils.toPx
import app.theme.ColorPalettes
import com.lanvivan.core.model.Book
import images.placeholderPainter
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun MarketCover(book: Book) {

    val coverHeight = 72.dp
    val coverHeightPx = coverHeight.toPx()
    // coverWidth is the vertical size here; with ratio 0.667 it comes to about 108dp.
    val coverWidth = coverHeight / book.coverImage.ratio.toFloat()

    val angle = -30f
    val angleInRadians = Math.toRadians(angle.toDouble()).toFloat()
    val perspectiveOffset = perspectiveOffset(angleInRadians, coverHeightPx)
    // At 2x density coverHeightPx is 144 and perspectiveOffset returns about 110.5, so offset
    // truncates to 33, the part of the unrotated size lying outside the projection.
    val offset = (coverHeightPx - perspectiveOffset).toInt()
    val perspectiveWidth = perspectiveOffset.toDp()

    Row {

        // The child is measured with empty Constraints, so it keeps its full size rather than
        // being squeezed to perspectiveWidth.
        SubcomposeLayout(
            modifier = Modifier.size(perspectiveWidth, coverWidth),
            measurePolicy = { constraints: Constraints ->
                val placeable = subcompose(0) {
                    CoverContent(
                        book = book,
                        modifier = Modifier
                            .graphicsLayer {
                                rotationY = angle
                                // Pivoting on the right edge keeps that edge fixed, so placing the
                                // cover needs only a left shift.
                                transformOrigin = TransformOrigin(1f, 0.5f)
                            }
                            .size(coverHeight, coverWidth)
                    )
                }[0].measure(Constraints())

                layout(
                    constraints.maxWidth,
                    constraints.maxHeight,
                ) {
                    // Shift the rotated cover left so its projected part fills the layout
                    placeable.place(-offset, 0)
                }
            }
        )

        Sticks(coverWidth)
    }
}

@Composable
private fun Sticks(
    coverWidth: Dp,
) {
    // For i from 1 to 4, each line is inset i dp from the top and is 2i dp shorter, so with
    // coverWidth 108dp heights run 106, 104, 102, 100 and stay centred.
    for (i in 1 until 5) {
        Box(
            Modifier
                .padding(
                    start = 1.dp,
                    top = i
                        .dp
                )
                .size(
                    1.dp,
                    coverWidth
                            - (i * 2).dp
                )
                .background(
                    color = ColorPalettes.lightPalette.lineColor
                )
        )
    }
}

/**
 * Width of a cover of the given size rotated around its vertical edge, as seen in perspective.
 */
private fun perspectiveOffset(rotation: Float, coverHeight: Float): Float {
    // Acts as the viewer distance; larger values flatten the result toward plain cos scaling.
    val verticalDistance = 560f

    // With a negative rotation sin is negative, so the denominator exceeds the distance and the
    // result falls below cos times the size.
    return verticalDistance * cos(rotation) * coverHeight / (verticalDistance - coverHeight * sin(
        rotation
    ))
}

@Composable
private fun CoverContent(
    book: Book,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                color = ColorPalettes.lightPalette.background,
            )
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        // Drawn first so it sits behind the image and shows while it loads or when the image is
        // skipped.
        CoverPlaceholder(
            book,
            CoverStyle.SNIPPET,
            color = ColorPalettes.lightPalette.surface,
            padded = true
        )

        // The image is only requested for visible books; otherwise the placeholder alone shows.
        if (book.isVisible) {
            AsyncImage(
                model = book.coverImage.large,
                contentDescription = null,
                modifier = Modifier.darkenCover().fillMaxSize(),
                error = placeholderPainter(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
