package imageloader2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Loads images for composables; [ImageLoaderConfiguration] holds the one the app set.
 */
interface ImageLoader {

    /**
     * A painter for [model] that follows its loading: [loadingPlaceholder] while it loads,
     * [placeholder] when it fails.
     */
    @Composable
    fun rememberImagePainter(
        model: Any,
        placeholder: (@Composable () -> Painter)?,
        loadingPlaceholder: (@Composable () -> Painter)?,
    ): Painter
}
