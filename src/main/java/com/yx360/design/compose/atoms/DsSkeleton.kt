/*
 * Draws skeleton loading placeholders that share one shimmer sweep. Skeleton measures its
 * container and drives an endless 1200 ms animation. It passes the shimmer offset, the gradient
 * stops, the container size and the container's root position to a builder, and the content runs
 * in that builder's scope. ShimmeringBox subtracts its own position inside the container from the
 * gradient start, so neighbouring boxes show one continuous band instead of each running its own.
 * All positions come from onGloballyPositioned, so the first frame draws with zero sizes and
 * offsets until layout reports them.
 */
package com.yx360.design.compose.atoms

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import decoration.DsDecoration
import decoration.decoration
import app.colors.DsSpacing
import app.colors.DsTheme2

object DsSkeleton {
    enum class Figure {
        Rectangle,
        Superellipse
    }
}

private val rectangleShape: RoundedCornerShape = RoundedCornerShape(DsSpacing.space16)
private val roundedShape: RoundedCornerShape = RoundedCornerShape(DsSpacing.space16)
/**
 * CircleShape is a RoundedCornerShape with fully rounded corners, so the Superellipse figure draws
 * as a circle or a pill.
 */
private val superellipseShape: RoundedCornerShape = CircleShape

@Composable
private fun shimmerTranslation(boxSize: IntSize): Float {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val progress by
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 1200, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "Loading shimmer",
        )
    // Gives the offset in pixels, from 0 up to twice the width. For a width of 300, the offset
    // runs from 0 to 600 and then restarts at 0.
    return boxSize.width * progress * 2
}

@Composable
fun Skeleton(content: @Composable SkeletonFigureRenderer.() -> Unit) {
    // The size stays zero until the first layout pass, so the shimmer offset is 0 until then.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    var containerPosition by remember { mutableStateOf(Offset.Zero) }
    Box(
        modifier =
            Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
                boxSize = coordinates.size
                // Root coordinates let each ShimmeringBox work out where it sits inside this
                // container.
                containerPosition = coordinates.positionInRoot()
            }
    ) {
        val offsetX = shimmerTranslation(boxSize)
        // The shimmer runs from the theme's secondary background to its background and back.
        val primary = DsTheme2.colors.backgroundSecondary
        val background = DsTheme2.colors.background
        val colorStops =
            remember(primary, background) {
                shimmerGradientStops(primary, background)
            }
        val skeletonBuilder =
            remember(offsetX, colorStops, boxSize, containerPosition) {
                DsSkeletonBuilderImpl(
                    offsetX,
                    colorStops,
                    boxSize,
                    containerPosition,
                )
            }
        skeletonBuilder.content()
    }
}

/**
 * The background band sits in the middle of the gradient, with primary at 20 and 80 percent.
 * Outside those stops the gradient stays at primary.
 */
private fun shimmerGradientStops(
    primary: Color,
    background: Color,
): Array<Pair<Float, Color>> =
    arrayOf(
        (0.2f) to primary,
        (0.5f) to background,
        (0.8f) to primary,
    )

@Composable
internal fun ShimmeringBox(
    offsetX: Float,
    colorStops: Array<Pair<Float, Color>>,
    boxSize: IntSize,
    containerPosition: Offset,
    figure: DsSkeleton.Figure,
    modifier: Modifier = Modifier,
) {
    // Holds this box's position relative to the skeleton container. It starts at zero and is
    // updated after layout, further down.
    var wrappingBoxPosition by remember { mutableStateOf(Offset.Zero) }

    // The gradient is shifted by this box's position inside the skeleton, so all boxes share one shimmer.
    val startX = -wrappingBoxPosition.x + offsetX - (boxSize.width * 2f)
    // The vertical start also uses the horizontal offset, so the band moves diagonally.
    val startY = -wrappingBoxPosition.y + offsetX
    // Here boxSize is the container's size, not this box's. The end point is offset by the larger
    // side on both axes, so the gradient always runs at 45 degrees.
    val axis = if (boxSize.height > boxSize.width) boxSize.height else boxSize.width
    val endX = axis + startX
    val endY = axis + startY

    // With a container width of 300, an offset of 300 and the box at x 100, startX is -100 + 300 -
    // 600 = -400.
    val brush =
        remember(colorStops, startX, startY, endX, endY) {
            Brush.linearGradient(
                *colorStops,
                start = Offset(startX, startY),
                end = Offset(endX, endY),
            )
        }
    val shape =
        when (figure) {
            DsSkeleton.Figure.Rectangle -> rectangleShape
            DsSkeleton.Figure.Superellipse -> superellipseShape
        }
    // Clip comes first, so the decoration and the gradient fill are confined to the figure's
    // shape.
    Box(
        modifier =
            modifier
                .clip(shape = shape)
                .decoration(
                    DsDecoration(
                        DsTheme2.colors.backgroundSecondary,
                        DsTheme2.colors.backgroundSecondary,
                        roundedShape,
                    )
                )
                .background(brush = brush)
                .onGloballyPositioned {
                    // Both positions are in root coordinates, so the difference is the box's
                    // position inside the skeleton, whichever container holds it.
                    wrappingBoxPosition = it.positionInRoot() - containerPosition
                }
    )
}
