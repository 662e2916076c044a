/*
 * Rewrites each image URL through a fixed chain of transforms, then hands it to a
 * ProvidedImageLoader wrapped around the given loader, for both loads and preloads.
 */
package image2

import imageloaders.ProvidedImageLoader
import images.ImageLoader
import images.ImageRequest
import images.ImageLoadReference

class TransformingImageLoader(
    providedImageLoader: ImageLoader,
) : ImageLoader {
    private val loader = ProvidedImageLoader(providedImageLoader)

    private val transforms = listOf(AssetUrlTransform())

    private fun applyTransforms(url: String): String {
        return transforms.fold(url) { u, t ->
            t.transform(u)
        }
    }

    override fun loadImage(imageUrl: String, callback: ImageRequest): ImageLoadReference {
        return loader.loadImage(applyTransforms(imageUrl), callback)
    }

    override fun preloadImage(imageUrl: String, callback: ImageRequest): ImageLoadReference {
        return loader.preloadImage(applyTransforms(imageUrl), callback)
    }
}
