package app.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.theme.Theme
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * A placeholder rectangle in the shimmer background colour; while shimmerEnabled it shimmers
 * (over the window's bounds unless told otherwise), else it stays plain.
 */
@Composable
fun ShimmerRect(
    modifier: Modifier = Modifier,
    shimmerEnabled: Boolean = true,
    shimmerConfig: ShimmerBounds = ShimmerBounds.Window,
    shimmerTheme: ShimmerTheme = LocalShimmerTheme.current,
    color: Color = Theme.colors.shimmerBackground,
    shape: Shape = RectangleShape,
) {
    if (shimmerEnabled) {
        Box(modifier.shimmer(rememberShimmer(shimmerConfig, shimmerTheme)).background(color, shape))
    } else {
        Box(modifier.background(color, shape))
    }
}
