/*
 * Shows one gallery image in a rounded view with a progress indicator, loading it through a
 * MessageImageLoader set to the NEVER GIF strategy that asks this holder, and through it the
 * current click handler, whether autoplay is allowed. bind stores the handler, sets autoplay,
 * gives the view the image size and whether it is the highlighted cell, then waits for pre-draw so
 * the view is measured before the load request is built. Clicks and long clicks go to the handler;
 * recycle releases the loader and drops the handler.
 */
package messaging.gallery

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.ImageManager
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.extension.view.doOnPreDraw
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.internal.view.timeline.MessageImageLoader
import com.yandex.messaging.views.GalleryRoundImageView
import dagger.Lazy
import experiments.ExperimentConfig
import kotlin.math.min
import theme.ThemeColors

class GalleryViewHolder(
  view: View,
  imageManager: Lazy<ImageManager>,
  experimentConfig: ExperimentConfig,
  analytics: AppMetricaReporter
) : RecyclerView.ViewHolder(view) {

    private val rootView: View = view
    /**
     * The layout must contain both ids; the !! throws during construction if either is missing.
     */
    private val imageView: GalleryRoundImageView = view.findViewById<GalleryRoundImageView>(R.id.gallery_item_view)!!
    private val progressIndicator: ProgressIndicator = view.findViewById<ProgressIndicator>(R.id.progress_indicator)!!
    /**
     * The loader keeps a reference to canAutoplayGif, so its answer follows whichever click
     * handler is stored when it asks.
     */
    private val imageLoader: MessageImageLoader = MessageImageLoader(
      imageView,
      progressIndicator,
      imageManager.get(),
      analytics,
      experimentConfig,
      this::canAutoplayGif,
      MessageImageLoader.GifLoadingStrategy.NEVER
    )
    /**
     * Null before the first bind and after recycle, which makes canAutoplayGif return false.
     */
    private var clickHandler: ImageClickHandler? = null
    /**
     * Theme background colour, used as a flat placeholder drawable while an image loads.
     */
    private val placeholderColor: Int = ThemeColors.resolveColor(view.context, R.attr.messagingCommonBackgroundColor)

    @Suppress("NestedBlockDepth")
    fun bind(image: PlainMessage.Image, position: Int, gifAutoplay: Boolean, clickHandler: ImageClickHandler) {
        this.clickHandler = clickHandler
        imageLoader.setGifAutoplay(gifAutoplay)
        // Square crop unless this is the highlighted item in landscape orientation
        val isVideo = adapterPosition != position || image.height > image.width
        val imageUri = MessengerImageUriHandler.createUri(image.fileInfo.id2)

        imageView.setImageData(GalleryRoundImageView.GalleryImageData(
          image.width,
          image.height,
          adapterPosition == position
        ))

        // Falls back from the file name to id2 and then to an empty string.
        imageView.transitionName = image.fileInfo.name ?: image.fileInfo.id2 ?: ""

        // Deferred so imageView.width and height are measured; read directly in bind they can
        // still be zero on a fresh layout.
        imageView.doOnPreDraw {
            bindImage(isVideo, imageUri, image, clickHandler)
        }
        // The long-click listener is attached at once, while the click listener is only set in
        // bindImage after pre-draw.
        imageView.setOnLongClickListener { view -> onImageLongClick(clickHandler, view) }
    }

    fun recycle() {
        // Clearing the handler also makes canAutoplayGif return false until the next bind.
        imageLoader.release()
        clickHandler = null
    }

    fun getImageView(): GalleryRoundImageView {
        return imageView
    }

    @Suppress("LongParameterList")
    private fun bindImage(isVideo: Boolean, imageUri: String, image: PlainMessage.Image, clickHandler: ImageClickHandler) {
        var width = imageView.width
        var height = imageView.height
        // A 300x200 view, for example, becomes a 200x200 request, the smaller side on both axes.
        if (isVideo) {
            val size = min(width, height)
            width = size
            height = size
        }
        // Only animated images pass the file size; both requests use the same placeholder colour.
        val request = if (image.animated) {
            MessageImageLoader.Request.createAnimated(imageUri, width, height, image.fileInfo.size, image.fileInfo.source, ColorDrawable(placeholderColor))
        } else {
            MessageImageLoader.Request.createStatic(imageUri, width, height, image.fileInfo.source, ColorDrawable(placeholderColor))
        }
        imageLoader.load(request)
        // The handler receives the width and height that were requested, not the image's own
        // dimensions.
        imageView.setOnClickListener { view -> onImageClick(clickHandler, image, width, height, view) }
    }

    private fun onImageClick(clickHandler: ImageClickHandler, image: PlainMessage.Image, width: Int, height: Int, view: View) {
        clickHandler.onImageClick(imageView, image, width, height)
    }

    private fun onImageLongClick(clickHandler: ImageClickHandler, view: View): Boolean {
        return clickHandler.onImageLongClick()
    }

    private fun canAutoplayGif(): Boolean {
        return clickHandler?.isGifAutoplayEnabled() ?: false
    }

    /**
     * Implemented by the gallery's owner; the boolean from onImageLongClick is returned to Android
     * as whether the long press was consumed.
     */
    interface ImageClickHandler {
        fun onImageClick(imageView: ImageView, image: PlainMessage.Image, width: Int, height: Int)

        fun onImageLongClick(): Boolean

        fun isGifAutoplayEnabled(): Boolean
    }
}
