/*
 * Singleton ImageCacher that pre-loads a personal image through Coil using the application
 * context.
 */
package com.lanvivan.utils

import B2.i_2
import android.content.Context
import coil3.imageLoader
import coil3.request.ImageRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import images.ImageCacher
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoilImageCacher @Inject constructor(
    @ApplicationContext private val context: Context,
) : ImageCacher {

    /**
     * The request is enqueued and not awaited, so the call returns at once and its result is not
     * observed.
     */
    override fun cachePersonalImage(url: String?) {
        context.imageLoader.enqueue(
            i_2.b(ImageRequest.Builder(context), false)
                .d(url)
                .build(),
        )
    }
}
