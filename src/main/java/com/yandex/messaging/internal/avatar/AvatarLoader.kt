/*
 * Loads avatar bitmaps at a requested size and crops them to a circle or rounded rectangle. When
 * loading fails, it renders an initials placeholder instead. loadAvatar is the entry point and
 * always returns a result.
 */
package com.yandex.messaging.internal.avatar

import android.graphics.Bitmap
import android.net.Uri
import app.di.avatar.awaitImage
import app.di.avatar.initials
import app.ui.util.DensityUtils
import com.yandex.images.ImageManager
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.ImageResult
import dagger.Lazy
import javax.inject.Inject

class AvatarLoader @Inject constructor(
    private val imageManagerProvider: Lazy<ImageManager>,
    private val avatarCreator: AvatarBitmapRenderer
) {

    private val avatarSize = DensityUtils.intDpToPx(16)

    /**
     * The ImageManager is resolved from its Lazy only on the first request.
     */
    private val imageManager by lazy { imageManagerProvider.get() }

    /**
     * Returns null when there is no URL, when the load yields nothing, or when the result has no
     * bitmap. Each of these cases sends loadAvatar to the placeholder.
     */
    private suspend fun loadAndShapeAvatar(params: AvatarParams): ImageResult? {
        val url = params.imageUrl ?: return null
        val request = buildImageRequest(
            url = url,
            size = params.size
        )
        val loadedResult = request.awaitImage() ?: return null
        val loadedBitmap = loadedResult.bitmap ?: return null
        val bitmap = when (val shape = params.shape) {
            is AvatarShape.CircleShape -> avatarCreator.cropCircle(loadedBitmap, params.size)
            is AvatarShape.RoundedRectShape -> avatarCreator.cropRoundedRect(
                bitmap = loadedBitmap,
                size = params.size,
                radius = shape.radius
            )
        }
        // The cropped bitmap replaces the loaded one, while the source URI and origin are kept.
        return ImageResult(bitmap, loadedResult.uri, loadedResult.from)
    }

    /**
     * On fallback, the URI is the parsed image URL, or Uri.EMPTY if there is none, and the origin
     * is reported as MEMORY.
     */
    suspend fun loadAvatar(params: AvatarParams): ImageResult {
        return loadAndShapeAvatar(params)
            ?: ImageResult(createPlaceholderBitmap(params), params.imageUrl?.let { Uri.parse(it) } ?: Uri.EMPTY, ImageManager.From.MEMORY)
    }

    /**
     * The placeholder follows the same shape as a loaded image. It uses colorKey for the
     * background and the initials of the user name as text.
     */
    private fun createPlaceholderBitmap(params: AvatarParams): Bitmap {
        return when (val shape = params.shape) {
            is AvatarShape.CircleShape -> avatarCreator.placeholderBitmap(
                size = params.size,
                color = params.colorKey,
                text = params.userName.initials()
            )
            is AvatarShape.RoundedRectShape -> avatarCreator.roundedPlaceholderBitmap(
                size = params.size,
                radius = shape.radius,
                color = params.colorKey,
                text = params.userName.initials()
            )
        }
    }

    /**
     * Width and height are both set to size, so the image is requested as a square that matches
     * the crop.
     */
    private fun buildImageRequest(
        url: String,
        size: Int
    ): ImageRequestBuilder {
        return imageManager.load(url)
            .width(size)
            .height(size)
    }
}
