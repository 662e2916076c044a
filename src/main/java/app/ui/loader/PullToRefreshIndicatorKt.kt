/*
 * Renders the pull-to-refresh indicator. Indicator lays out a container with Material3's
 * pullToRefreshIndicator modifier, which follows the PullToRefreshState. It crossfades between a
 * small LoaderContent spinner while refreshing and a reload arrow otherwise. The arrow reads the
 * pull fraction through a lambda and turns with the pull distance. It fades between 0.3 and full
 * opacity as the pull crosses the threshold.
 */
package app.ui.loader

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefreshIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.lanvivan.core.icons.R

@Composable
private fun CircularArrowProgressIndicator(
    progress: () -> Float,
    color: Color,
) {
    // Fully opaque once the pull has reached the threshold
    val alpha by remember {
        // derivedStateOf recomputes from the pull fraction but changes its value only when the
        // fraction crosses 1, so the alpha animation restarts only on those crossings.
        derivedStateOf {
            if (progress() >= 1f) 1f else 0.3f
        }
    }
    // Moves between 0.3 and 1 over 300 ms, following spinSpec.
    val animatedAlpha by animateFloatAsState(targetValue = alpha, animationSpec = spinSpec)
    // Half a turn per full pull distance
    val rotation = lerp(0f, 360f, progress() / 2)
    Icon(
        painter = painterResource(R.drawable.ic_reload_20),
        contentDescription = null,
        modifier = Modifier
            .rotate(rotation)
            .alpha(animatedAlpha),
        tint = color,
    )
}

/**
 * Shared spec for the arrow's alpha fade: 300 ms with FastOutSlowInEasing.
 */
private val spinSpec = tween<Float>(durationMillis = 300, easing = FastOutSlowInEasing)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun Indicator(
    state: PullToRefreshState,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
    containerColor: Color = PullToRefreshDefaults.containerColor,
    color: Color = PullToRefreshDefaults.indicatorColor,
    threshold: Dp = PullToRefreshDefaults.PositionalThreshold,
) {
    Box(
        modifier = modifier.pullToRefreshIndicator(
            state = state,
            isRefreshing = refreshing,
            threshold = threshold,
            containerColor = containerColor,
        ),
        contentAlignment = Alignment.Center
    ) {
        // Crossfade keys on refreshing, so when it flips, the spinner and the arrow overlap in a
        // 100 ms fade.
        Crossfade(
            targetState = refreshing,
            animationSpec = tween(durationMillis = 100)
        ) { isRefreshing ->
            if (isRefreshing) {
                // A fixed 16 dp ring with a 1.5 dp stroke, used instead of a LoaderStyle. Under
                // the Onyx theme this is the gradient ring.
                LoaderContent(
                    strokeWidth = 1.5.dp,
                    color = color,
                    modifier = Modifier.size(16.dp)
                )
            } else {
                // The lambda defers reading distanceFraction until the arrow composes and draws.
                CircularArrowProgressIndicator(
                    progress = { state.distanceFraction },
                    color = color
                )
            }
        }
    }
}
