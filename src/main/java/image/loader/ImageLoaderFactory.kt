/*
 * Wraps Universal Image Loader instances as this package's ImageLoader, one for previews and one
 * for content. Each public method hands a fixed shared library instance and a tag to createLoader,
 * which configures that instance only on first use and then wraps it in a UniversalImageLoader.
 * Configuration is one-shot per instance, so the disk cache and downloader given on the first call
 * are the ones that stick.
 */
package image.loader

import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator
import android.content.Context
import android.graphics.Bitmap
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.ImageDownloader

internal object ImageLoaderFactory {

    fun createPreviewLoader(
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader
    ): ImageLoader =
        createLoader(
            loader = ImageLoaderConfig.INSTANCE,
            context = context,
            diskCache = diskCache,
            imageDownloader = imageDownloader,
            tag = "PreviewImageLoader")

    fun createContentLoader(
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader
    ): ImageLoader =
        createLoader(
            loader = ImageLoaderDefaults.INSTANCE,
            context = context,
            diskCache = diskCache,
            imageDownloader = imageDownloader,
            tag = "ContentImageLoader")

    private fun createLoader(
        loader: com.nostra13.universalimageloader.core.ImageLoader,
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader,
        tag: String
    ): ImageLoader {
        // Once the instance is initialised, diskCache and imageDownloader from later calls are
        // ignored, so callers cannot swap them afterwards.
        if (!loader.isInited) {
            configureLoader(
                loader = loader,
                context = context,
                diskCache = diskCache,
                imageDownloader = imageDownloader
            )
        }
        // A new wrapper is returned on every call, but all wrappers for the same tag share one
        // underlying library instance.
        return UniversalImageLoader(loader, tag = tag)
    }

    private fun configureLoader(
        loader: com.nostra13.universalimageloader.core.ImageLoader,
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader
    ) {
        // A pool of one thread means the instance fetches and decodes images one at a time; cached
        // files are named by hash code and capped at 100 files.
        loader.init(
            ImageLoaderConfiguration.Builder(context)
                .threadPriority(10)
                .threadPoolSize(1)
                .diskCache(diskCache)
                .diskCacheFileNameGenerator(HashCodeFileNameGenerator())
                .imageDownloader(imageDownloader)
                .defaultDisplayImageOptions(buildDisplayOptions())
                .diskCacheFileCount(100)
                .build()
        )
    }

    /**
     * These defaults enable memory and disk caching and decode to RGB_565, which uses two bytes
     * per pixel instead of four for ARGB_8888.
     */
    private fun buildDisplayOptions(): DisplayImageOptions =
        DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .build()

}
