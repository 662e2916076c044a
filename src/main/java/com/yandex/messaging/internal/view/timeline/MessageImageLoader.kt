package com.yandex.messaging.internal.view.timeline

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageManager
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.ImageResult
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import experiments.ExperimentConfig

/**
 * Loads one message image into [imageView] through the image manager and shows the load's state on
 * [progressIndicator]. The image manager yields still bitmaps: an animated image shows its first frame and
 * the indicator's gif mark unless the gif strategy lets it play.
 * [onTap], when given, is asked first on a tap of the image; a tap it leaves (false) retries a failed load.
 */
class MessageImageLoader @JvmOverloads constructor(
    private val imageView: ImageView,
    private val progressIndicator: ProgressIndicator,
    private val imageManager: ImageManager,
    private val analytics: AppMetricaReporter,
    private val experimentConfig: ExperimentConfig,
    private val onTap: (() -> Boolean)? = null,
    private val gifLoadingStrategy: GifLoadingStrategy? = null,
    private val gifCompressStrategy: GifCompressStrategy? = null,
    private val showInvisibilityBadge: Boolean = false,
    private val isVideoPreview: Boolean = false,
    private val noFade: Boolean = false
) {

    /** Which animated images may play in place. */
    enum class GifLoadingStrategy { NEVER, ONLY_TINY, ALL }

    /** Where the image is shown: sizes of animated images are kept for the timeline, full in the viewer. */
    enum class GifCompressStrategy { TIMELINE, IMAGE_VIEWER }

    /** One image to load: its uri, target size, whether it is animated, its file size and source. */
    class Request(
        val uri: String,
        val width: Int,
        val height: Int,
        val animated: Boolean,
        val fileSize: Long,
        val source: Int?,
        val placeholder: Drawable?,
        val showProgress: Boolean
    ) {
        companion object {
            @JvmStatic
            @JvmOverloads
            fun createAnimated(
                uri: String,
                width: Int,
                height: Int,
                fileSize: Long,
                source: Int?,
                placeholder: Drawable? = null,
                showProgress: Boolean = true
            ) = Request(uri, width, height, true, fileSize, source, placeholder, showProgress)

            @JvmStatic
            @JvmOverloads
            fun createStatic(
                uri: String,
                width: Int,
                height: Int,
                source: Int?,
                placeholder: Drawable? = null,
                showProgress: Boolean = true
            ) = Request(uri, width, height, false, 0L, source, placeholder, showProgress)
        }
    }

    private var request: Request? = null
    private var pending: ImageRequestBuilder? = null
    private var failed = false

    /** Whether the last load finished with the image shown. */
    var isLoaded = false
        private set
    private var viewed = true
    private var gifAutoplay = false

    init {
        if (onTap != null) {
            imageView.setOnClickListener {
                if (onTap.invoke() != true && failed) {
                    request?.let { load(it) }
                }
            }
        }
    }

    fun setGifAutoplay(autoplay: Boolean) {
        gifAutoplay = autoplay
    }

    /** Whether the message's image was viewed; an unviewed one shows no image until it is. */
    fun setViewed(viewed: Boolean) {
        if (this.viewed == viewed) return
        this.viewed = viewed
        request?.let { load(it) }
    }

    fun applyConfiguration(request: Request) = load(request)

    fun display(request: Request) = load(request)

    fun load(request: Request) {
        cancel()
        this.request = request
        failed = false
        isLoaded = false
        progressIndicator.setGif(request.animated && !playsGif(request))
        if (showInvisibilityBadge && !viewed) {
            imageView.setImageDrawable(request.placeholder)
            progressIndicator.showInitial()
            return
        }
        if (request.showProgress) progressIndicator.setLoadingState() else progressIndicator.showLoaded()
        var builder = imageManager.load(request.uri).width(request.width).height(request.height)
        request.placeholder?.let { builder = builder.placeholderDrawable(it) }
        if (noFade) builder = builder.noFade()
        pending = builder
        builder.getUriForViewAndRequest(imageView, object : ImageLoadCallback() {
            override fun onSuccess(imageResult: ImageResult) {
                pending = null
                isLoaded = true
                progressIndicator.showLoaded()
            }

            override fun onError(imageError: ImageError) {
                pending = null
                failed = true
                progressIndicator.showRetry()
            }
        })
    }

    /** Stops the pending load; the view keeps what it shows. */
    fun cancel() {
        pending?.cancel()
        pending = null
        imageManager.cancelFor(imageView)
    }

    /** Stops loading and empties the view, for a recycled holder. */
    fun clear() {
        cancel()
        request = null
        failed = false
        isLoaded = false
        imageView.setImageDrawable(null)
        progressIndicator.showInitial()
    }

    fun release() = clear()

    private fun playsGif(request: Request): Boolean = when (gifLoadingStrategy) {
        GifLoadingStrategy.ALL -> true
        GifLoadingStrategy.ONLY_TINY -> gifAutoplay && request.fileSize in 1..TINY_GIF_BYTES
        GifLoadingStrategy.NEVER -> false
        null -> gifAutoplay
    }

    private companion object {
        /** The timeline marks animated images under 10 MB as gifs (ImageMessageItemView); larger ones are files. */
        const val TINY_GIF_BYTES = 10L * 1024L * 1024L
    }
}
