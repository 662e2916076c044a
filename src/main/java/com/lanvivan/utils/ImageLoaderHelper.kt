package com.lanvivan.utils

import Kk.c_2
import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream

object ImageLoaderHelper {

    fun initialize(context: Context, okHttpClient: OkHttpClient) {
        val options = DisplayImageOptions.Builder()
            .v(true)
            .w(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .A(true)
            .displayer(
                FadeInBitmapDisplayer(
                    250,
                    true,
                    true,
                    false
                )
            )
            .u()

        // Both loader configurations below share this single downloader and OkHttp client.
        val imageLoader = OkHttpImageDownloader(context, okHttpClient)

        val bookImageLoader = ImageLoaderConfiguration.Builder(context)
            .B(1)
            .A(1)
            .defaultDisplayImageOptions(options)
            .imageDownloader(imageLoader)
            .z(c_2())
            .t()
        // The book and facts loaders share identical options; the facts configuration adds only
        // the w(100) setting.
        BookImageLoader.instance.init(bookImageLoader)

        val factsImageLoader = ImageLoaderConfiguration.Builder(context)
            .B(1)
            .A(1)
            .defaultDisplayImageOptions(options)
            .imageDownloader(imageLoader)
            .w(100)
            .z(c_2())
            .t()
        FactsImageLoader.instance.init(factsImageLoader)
    }

    fun flushLoaders() {
        val imageLoaders = arrayOf(
            BookImageLoader.instance,
            FactsImageLoader.instance
        )

        // Flush runs the same three calls on every loader, in the same order.
        imageLoaders.forEach { imageLoader ->
            imageLoader.o()
            imageLoader.c()
            imageLoader.d()
        }
    }

    private class OkHttpImageDownloader(context: Context, private val okHttpClient : OkHttpClient) : BaseImageDownloader(context) {

        /**
         * Fetching goes through FirebasePerfOkHttpClient so the request is traced. A response with
         * no body gives null instead of a stream.
         */
        override fun h(imageUri: String, extra: Any?): InputStream? {
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(
                Request.Builder().n(imageUri).b()
            ))

            return response.a()?.byteStream()
        }
    }
}
