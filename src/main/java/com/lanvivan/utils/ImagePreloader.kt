/*
 * Starts a background load of an image URL through Coil's shared singleton loader and ignores the
 * result, so later requests for the same URL can be served from its caches; hardware bitmaps are
 * turned off for these requests.
 */
package com.lanvivan.utils

import android.content.Context
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import dagger.hilt.android.qualifiers.ApplicationContext
import images.ImagePreloaderContract
import javax.inject.Inject

class ImagePreloader @Inject constructor(
    @ApplicationContext private val context: Context,
) : ImagePreloaderContract {

    override fun preload(url: String?) {
        SingletonImageLoader.get(context).enqueue(
            ImageRequest.Builder(context)
                .allowHardware(false)
                .data(url)
                .build(),
        )
    }
}
