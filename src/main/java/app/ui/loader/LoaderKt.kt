/*
 * Draws the app's circular loading indicators. StyledLoader turns a LoaderStyle into an outer
 * size, an inner padding and a stroke width, then hands them to LoaderContent. LoaderContent picks
 * a drawing by theme. Under the Onyx theme it draws a sweep-gradient ring spun by a clock that
 * advances once per composition. Otherwise it draws a Material CircularProgressIndicator with
 * rounded caps, which in Compose previews is a fixed three-quarter arc instead of the
 * indeterminate animation.
 */
package app.ui.loader

import android.os.SystemClock
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.lanvivan.core.ui.compose.components.loader.LoaderStyle
import com.lanvivan.core.ui.compose.utils.isComposePreview
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import app.theme.Theme

@Composable
public fun LoaderContent(
    strokeWidth: Dp,
    color: Color,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent
) {
    if (isOnyxTheme()) {
        var rotation by remember { mutableFloatStateOf(0f) }
        // Both values are remembered across recompositions, and lastFrameTime starts at the first
        // composition, so the first effect run adds only the time since then.
        var lastFrameTime by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
        // After each composition the rotation advances by the elapsed time, a full turn per 1000 ms
        SideEffect {
            val currentTime = SystemClock.elapsedRealtime()
            val elapsed = currentTime - lastFrameTime
            lastFrameTime = currentTime
            // 360 * elapsed is computed as a Long before the float division, so a 16 ms gap turns
            // the ring 5.76 degrees. The Canvas modifier reads rotation during composition, so a
            // changed value triggers another recomposition and another run of this effect.
            rotation += 360 * elapsed / 1000f
        }
        Canvas(modifier = modifier.rotate(rotation)) {
            // The stroke is centred on the circle's path, so taking its width off keeps it inside
            // the canvas. A 20 px canvas with a 2 px stroke gives radius 9, putting the outer edge
            // at 10.
            val radius = (size.minDimension - strokeWidth.toPx()) / 2f
            drawCircle(
                brush = Brush.sweepGradient(listOf(Color.White, Color.Black)),
                radius = radius,
                style = Stroke(width = strokeWidth.toPx())
            )
        }
    } else {
        if (isComposePreview()) {
            // A determinate progress of 0.75 draws a still arc that covers three quarters of the
            // circle.
            CircularProgressIndicator(
                progress = 0.75f,
                modifier = modifier,
                color = color,
                strokeWidth = strokeWidth,
                backgroundColor = backgroundColor,
                strokeCap = StrokeCap.Round,
            )
        } else {
            CircularProgressIndicator(
                modifier = modifier,
                color = color,
                strokeWidth = strokeWidth,
                backgroundColor = backgroundColor,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}

@Composable
public fun StyledLoader(
    modifier: Modifier = Modifier,
    style: LoaderStyle = LoaderStyle.S20,
    color: Color = Theme.colors.accent,
    backgroundColor: Color = Color.Transparent,
) {
    // Size comes before padding, so the padding is carved out of style.size and the ring is drawn
    // in the smaller inner square. Reversing the order would enlarge the outer bounds instead.
    val loaderModifier = modifier
        .size(style.size)
        .padding(style.padding)
    LoaderContent(
        strokeWidth = style.strokeWidth,
        color = color,
        modifier = loaderModifier,
        backgroundColor = backgroundColor
    )
}
