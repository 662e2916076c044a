/*
 * Configures PublicImageLoader and PersonalImageLoader with the same display options and a single
 * OkHttp-backed downloader. flushLoaders later stops both loaders and empties their memory and
 * disk caches.
 */
package com.lanvivan.utils

import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InputStream

object ImageLoaderHelper {

    fun initialize(context: Context, okHttpClient: OkHttpClient) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. EXACTLY scales the decoded
        // image down to the target size, and EXIF orientation is honoured. The fade lasts 250 ms
        // and runs for network and disk loads, but not for memory hits.
        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .displayer(
                FadeInBitmapDisplayer(
                    250,
                    true,
                    true,
                    false
                )
            )
            .build()

        // One downloader instance serves both configurations, so both send requests through the
        // passed OkHttpClient.
        val imageLoader = OkHttpImageDownloader(context, okHttpClient)

        // One loading thread at priority 1, the lowest Java thread priority, so image work yields
        // to other app threads.
        val bookImageLoader = ImageLoaderConfiguration.Builder(context)
            .threadPoolSize(1)
            .threadPriority(1)
            .defaultDisplayImageOptions(options)
            .imageDownloader(imageLoader)
            .diskCacheFileNameGenerator(Md5FileNameGenerator())
            .build()
        // The book and facts loaders share identical options; the facts configuration adds only
        // the diskCacheFileCount(100) setting.
        PublicImageLoader.init(bookImageLoader)

        val factsImageLoader = ImageLoaderConfiguration.Builder(context)
            .threadPoolSize(1)
            .threadPriority(1)
            .defaultDisplayImageOptions(options)
            .imageDownloader(imageLoader)
            .diskCacheFileCount(100)
            .diskCacheFileNameGenerator(Md5FileNameGenerator())
            .build()
        PersonalImageLoader.init(factsImageLoader)
    }

    /**
     * Each loader is stopped before its caches are cleared, so its running and queued tasks are
     * cancelled first.
     */
    fun flushLoaders() {
        val imageLoaders = arrayOf(
            PublicImageLoader,
            PersonalImageLoader
        )

        imageLoaders.forEach { imageLoader ->
            imageLoader.stop()
            imageLoader.clearMemoryCache()
            imageLoader.clearDiskCache()
        }
    }

    private class OkHttpImageDownloader(context: Context, private val okHttpClient : OkHttpClient) : BaseImageDownloader(context) {

        /**
         * Fetching goes through FirebasePerfOkHttpClient so the request is traced. A non-success
         * response throws IOException; a response with no body gives null instead of a stream.
         */
        override fun getStreamFromNetwork(imageUri: String, extra: Any?): InputStream? {
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(
                Request.Builder().url(imageUri).build()
            ))
            if (!response.isSuccessful) {
                // Closing the failed response releases its connection before the IOException
                // propagates.
                response.close()
                throw IOException("Unexpected response code ${response.code} for $imageUri")
            }

            return response.body?.byteStream()
        }
    }
}
