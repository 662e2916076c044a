/*
 * Bundles the two disk caches, two image loaders and the document that one comic reader works
 * with.
 */
package comics2

import com.nostra13.universalimageloader.cache.disc.DiskCache
import document.ComicsDocument
import image.loader.ImageLoader

class ComicsConfiguration(
    val previewDiskCache: DiskCache,
    val contentDiskCache: DiskCache,
    val previewImageLoader: ImageLoader,
    val contentImageLoader: ImageLoader,
    val document: ComicsDocument
)
