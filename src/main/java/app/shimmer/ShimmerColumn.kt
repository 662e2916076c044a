/*
 * Draws a bordered column with its children stacked from the top and aligned to the start edge,
 * animated by a shimmer. The border color defaults to the theme's border color.
 */
package app.shimmer

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.Theme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun ShimmerColumn(
    borderWidth: Dp,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
    color: Color = Theme.colors.border,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable ColumnScope.() -> Unit
) {
    // rememberShimmer keeps one instance across recompositions. ShimmerBounds.View measures the
    // sweep against the whole view rather than this column, so separate placeholders move in step.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.View)

    Column(
        modifier = modifier
            .shimmer(shimmerInstance)
            .border(
                width = borderWidth,
                color = color,
                shape = shape
            )
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}
