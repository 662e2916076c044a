/*
 * Builds a painter for any image model by delegating to the ImageLoader resolved for the current
 * composition, passing the optional placeholder and fallback on.
 */
package imageloader2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberImagePainter(
    model: Any,
    placeholder: (@Composable () -> Painter)? = null,
    fallback: (@Composable () -> Painter)? = null
): Painter {
    return ImageLoaderConfiguration.resolve()
        .rememberImagePainter(model, placeholder, fallback)
}
