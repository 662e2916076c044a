/*
 * Keeps one stored ImageLoader and exposes it to composables through a static composition local.
 * When nothing is provided, reading the local fails with an IllegalStateException unless
 * setImageLoader was called first.
 */
package imageloader2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

object ImageLoaderConfiguration {

	private val imageLoaderState = staticCompositionLocalOf {
		checkNotNull(imageLoader) {
			"Image loader is not set. Use Yx360ImageLoaderConfiguration.setupDefault or WithImageLoader to provide"
		}
	}

	private var imageLoader: ImageLoader? = null

	fun setImageLoader(imageLoader: ImageLoader) {
		this.imageLoader = imageLoader
	}

	@Composable
	fun resolve(): ImageLoader {
		return imageLoaderState.current
	}
}
