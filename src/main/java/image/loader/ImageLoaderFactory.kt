package image.loader

import cache.DiskCache
import naming.ContentHashNameGenerator
import android.content.Context
import android.graphics.Bitmap
import com.nostra13.universalimageloader.core.c_2
import com.nostra13.universalimageloader.core.d_2
import com.nostra13.universalimageloader.core.e_2
import com.nostra13.universalimageloader.core.download.ImageDownloader

internal object ImageLoaderFactory {

    fun createPreviewLoader(
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader
    ): ImageLoader =
        createLoader(
            loader = PreviewImageLoaderHolder.loader,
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
            loader = ContentImageLoaderHolder.loader,
            context = context,
            diskCache = diskCache,
            imageDownloader = imageDownloader,
            tag = "ContentImageLoader")

    private fun createLoader(
        loader: d_2,
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader,
        tag: String
    ): ImageLoader {
        // Each holder's loader is shared; configuration happens only on the first call, and later
        // calls reuse the existing setup regardless of the arguments passed.
        if (!loader.n()) {
            configureLoader(
                loader = loader,
                context = context,
                diskCache = diskCache,
                imageDownloader = imageDownloader
            )
        }
        return UniversalImageLoader(loader, tag = tag)
    }

    private fun configureLoader(
        loader: d_2,
        context: Context,
        diskCache: DiskCache,
        imageDownloader: ImageDownloader
    ) {
        // Preview and content loaders share this setup and differ only in the loader instance and
        // log tag.
        loader.m(
            e_2.b_2(context)
                .B(10)
                .A(1)
                .v(diskCache)
                .z(ContentHashNameGenerator())
                .x(imageDownloader)
                .u(buildDisplayOptions())
                .w(100)
                .t()
        )
    }

    private fun buildDisplayOptions(): c_2 =
        c_2.b_2()
            .v(true).w(true).t(Bitmap.Config.RGB_565)
            .u()

}
