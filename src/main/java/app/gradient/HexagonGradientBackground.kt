package app.gradient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.platform.DeviceInfo
import app.theme.Theme
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase

/**
 * Paints a gradient hexagon behind the content. It returns the receiver unchanged when the
 * gradient is disabled or DeviceInfo.isOnyxDevice() is true.
 */
@Composable
fun Modifier.hexagonGradientBackground(
    enabled: Boolean,
    case: HexagonGradientCase,
): Modifier {
    if (!enabled) return this

    if (DeviceInfo.isOnyxDevice()) return this

    // Size in px from the last layout pass. It is zero until the first positioning, so the first
    // draw can use a zero width and height.
    var lastWidth by remember { mutableIntStateOf(0) }
    var lastHeight by remember { mutableIntStateOf(0) }

    val isDarkTheme = Theme.isDark()

    // onGloballyPositioned must come before drawBehind. drawBehind reads the size state, so a size
    // change triggers a redraw.
    return this
        .onGloballyPositioned { coordinates ->
            lastWidth = coordinates.size.width
            lastHeight = coordinates.size.height
        }
        .drawBehind {
            // Height and width are converted from px to dp because the offset and colour providers
            // work in dp.
            val offsets = HexagonOffsetsProvider.offsetsFor(case, lastHeight.toDp().value)
            drawHexagon(
                offsets = offsets,
                colors = GradientColorsProvider.createColors(
                    isDarkTheme = !isDarkTheme,
                    useCase = case,
                    width = lastWidth.toDp().value,
                ),
            )
        }
}

/**
 * Builds six vertices in dp and fills them with the gradient. Example for BookSnippet at width 300
 * and height 120: (0,0), (300,0), (300,0), (300,0), (200,120), (0,96).
 */
private fun DrawScope.drawHexagon(offsets: HexagonOffsets, colors: GradientColors) {
    val topLeftOffset = offsets.topLeftOffset.toFloat()
    val topRightOffset = offsets.topRightOffset.toFloat()
    val topMiddleOffsetFromTop = offsets.topMiddleOffsetFromTop.toFloat()
    val topMiddleOffsetFromRight = offsets.topMiddleOffsetFromRight.toFloat()
    val rightMiddleOffsetFromTop = offsets.rightMiddleOffsetFromTop.toFloat()
    val bottomRightOffsetX = offsets.bottomRightOffsetX.toFloat()
    val bottomRightOffsetY = offsets.bottomRightOffsetY.toFloat()
    val leftBottomOffsetFromTopLeft = offsets.leftBottomOffsetFromTopLeft.toFloat()

    // Vertices are computed in dp and converted to px when the path is built.
    val width = size.width.toDp().value
    // Vertices 3 to 5 are derived from earlier ones, so they must be assigned in this order.
    val hexagonVertices = arrayOfNulls<Offset>(6).apply {
        this[0] = Offset(x = 0f, y = topLeftOffset)
        this[1] = Offset(x = width - topMiddleOffsetFromRight, y = topMiddleOffsetFromTop)
        this[2] = Offset(x = width, y = topRightOffset)
        this[3] = Offset(x = width, y = this[2]!!.y + rightMiddleOffsetFromTop)
        this[4] = Offset(
            x = this[3]!!.x - bottomRightOffsetX,
            y = this[3]!!.y + bottomRightOffsetY
        )
        this[5] = Offset(x = 0f, y = this[0]!!.y + leftBottomOffsetFromTopLeft)
    }

    val path = Path().apply {
        moveTo(hexagonVertices[0]!!.x.dp.toPx(), hexagonVertices[0]!!.y.dp.toPx())
        for (i in 1..5) {
            lineTo(hexagonVertices[i]!!.x.dp.toPx(), hexagonVertices[i]!!.y.dp.toPx())
        }
        close()
    }

    // The endpoints are in dp and must be converted to px to match the path coordinates.
    val gradientBrush = Brush.linearGradient(
        colorStops = *arrayOf(
            colors.startColorRatio to colors.startColor,
            colors.middleColorRatio to colors.middleColor,
            colors.endColorRatio to colors.endColor,
        ),
        start = Offset(colors.startPoint.first.toPx(), colors.startPoint.second.toPx()),
        end = Offset(colors.endPoint.first.toPx(), colors.endPoint.second.toPx())
    )
    drawPath(path = path, brush = gradientBrush)
}
