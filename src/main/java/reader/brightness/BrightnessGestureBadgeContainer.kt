/*
 * Shows a brightness percentage badge, centred horizontally, that fades in and out. One overload
 * renders a given BrightnessBadgeState. The other collects BrightnessGestureManager's state flow
 * and forwards each value to the first, so the badge follows the drag while it happens.
 */
package reader.brightness

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.core.icons.R
import com.lanvivan.core.ui.compose.utils.tabularNumbers
import reader.theme.ReaderTheme

@Composable
private fun BrightnessBadge(percent: Int) {
    val colors = ReaderTheme.colors
    val typography = ReaderTheme.typography

    // The first 32dp padding sits outside the rounded background and acts as a margin. The second
    // pads the content inside it. Swapping their order would change where the background is drawn.
    Row(
        modifier = Modifier
            .padding(32.dp)
            .background(colors.bg, RoundedCornerShape(8.dp))
            .padding(horizontal = 32.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative: contentDescription is null because the text next to it carries
        // the value.
        Icon(
            painter = painterResource(R.drawable.ic_brightness_20),
            contentDescription = null,
            tint = colors.elements
        )
        // Prints the integer as is, so 42 becomes "42%". The manager keeps this value within
        // 0..100.
        Text(
            text = "$percent%",
            style = typography.label.tabularNumbers,
            color = colors.elements,
        )
    }
}

@Composable
fun BrightnessGestureBadgeContainer(
    state: BrightnessGestureManager.BrightnessBadgeState,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Visibility alone drives the animation. The badge content is composed only while it is
        // visible or still fading out.
        AnimatedVisibility(visible = state.isVisible, enter = fadeIn(), exit = fadeOut()) {
            BrightnessBadge(state.percent)
        }
    }
}

@Composable
fun BrightnessGestureBadgeContainer(
    brightnessGestureManager: BrightnessGestureManager,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates arrive only while the screen is shown.
    val state by brightnessGestureManager.state.collectAsStateWithLifecycle()
    BrightnessGestureBadgeContainer(state)
}
