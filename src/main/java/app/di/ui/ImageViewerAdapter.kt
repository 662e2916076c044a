/*
 * Pages gallery images from a paged list. Each page's holder first fetches a small preview, then
 * passes it to MessageImageLoader as the placeholder for the full image, which is limited to the
 * display size. Taps and zoom ends on the image go to the optional ChatLifecycleHooks. Each bound
 * view is tagged with its GalleryItem so that getItemPosition can find the page after the list
 * changes.
 */
package app.di.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.ChatLifecycleHooks
import app.utils.getDisplaySize
import com.yandex.attachments.view.ZoomableImageView
import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageManager
import com.yandex.images.ImageResult
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setVisible
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.internal.view.custom.ProgressIndicator.Companion.State
import com.yandex.messaging.internal.view.timeline.MessageImageLoader
import com.yandex.messaging.paging.PagedList
import com.yandex.messaging.paging.PagedLoader
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlin.math.min
import messaging.presenters.ListUtils

internal class ImageViewerAdapter @Inject constructor(
    pagedLoader: PagedLoader,
    private val activity: Activity,
    private val imageManager: ImageManager,
    private val analytics: AppMetricaReporter,
    private val experimentConfig: ExperimentConfig
) : PagedList<GalleryItem>(pagedLoader), ZoomableImageView.ZoomCallback {

    /**
     * May stay null; taps and zoom ends then do nothing.
     */
    var callback: ChatLifecycleHooks? = null

    override fun onScaleStarted() {}


    /**
     * An inactive callback is left untouched when a zoom ends.
     */
    override fun onScaleFinished() {
        callback?.takeIf { it.isActive }?.onResumeHook()
    }

    /**
     * Returns empty when there is no current list or takeSameFrom returns null. Otherwise the
     * predicate keeps items whose message reference equals that of the item at position.
     */
    fun getSameMessageItems(position: Int): List<GalleryItem> {
        val items = currentList
        if (items != null) {
            val messageRef = items[position].image.messageRef
            return ListUtils.takeSameFrom(items, position) { isSameMessage(messageRef, it) } ?: emptyList()
        }
        return emptyList()
    }

    /**
     * Uses equals with null handling, so two items without a message reference count as the same
     * message.
     */
    private fun isSameMessage(newMessageRef: LocalMessageRef?, item: GalleryItem): Boolean {
        if (newMessageRef != item.image.messageRef) {
            return false
        }
        return true
    }

    override fun onCreateViewHolder(container: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.msg_vh_image_viewer_page_layout, container, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as ViewHolder).bind(get(position))
    }

    /**
     * Requires a view that went through bind, which stores the GalleryItem read here as the view's
     * tag.
     */
    override fun getItemPosition(data: Any): Int {
        val dataItem = (data as View).tag as GalleryItem
        // -2: the page's item is no longer in the list
        return indexOf(dataItem).takeIf { it >= 0 } ?: -2
    }



    /**
     * Each holder owns one MessageImageLoader tied to its own image view and progress indicator,
     * set to load every GIF.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        private val imageView: ZoomableImageView =
            view.findViewById(R.id.image_view)
        private val errorView: TextView =
            view.findViewById(R.id.error_text_view)
        private val progressIndicator: ProgressIndicator =
            view.findViewById(R.id.progress_indicator)
        private val imageLoader = MessageImageLoader(
            imageView,
            progressIndicator,
            imageManager,
            analytics,
            experimentConfig,
            gifLoadingStrategy = MessageImageLoader.GifLoadingStrategy.ALL,
            gifCompressStrategy = MessageImageLoader.GifCompressStrategy.IMAGE_VIEWER,
            isVideoPreview = true
        )

        /**
         * The listeners are set once per holder, since they reach the adapter's callback rather
         * than the bound item.
         */
        init {
            imageView.setOnClickListener {
                onImageClick(this@ImageViewerAdapter, it)
            }
            imageView.setZoomCallback(this@ImageViewerAdapter)
        }

        /**
         * The error text is set on every state change, but only the Error state makes it visible.
         */
        private fun onProgressStateChanged(holder: ViewHolder, state: State) {
            holder.errorView.setVisible(state == State.Error)
            holder.errorView.setText(R.string.messaging_image_viewer_error_load_yadisk_image)
        }

        /**
         * An active callback is resumed and an inactive one is paused. A missing callback is
         * ignored, because both branches use a safe call.
         */
        private fun onImageClick(adapter: ImageViewerAdapter, v: View) {
            adapter?.also {
                it.callback?.takeIf { c -> c.isActive }?.apply {
                    onResumeHook()
                } ?: run {
                    it.callback?.onPauseHook()
                }
            }
        }

        private fun onImageLoaded(holder: ViewHolder, data: GalleryItem, drawable: Drawable?) {
            holder.showImage(data, drawable)
        }

        /**
         * Each side is clamped to the display separately: a 4000x3000 image on a 1080x2340 display
         * is requested at 1080x2340.
         */
        private fun showImage(data: GalleryItem, drawable: Drawable?) {
            val displaySize = getDisplaySize(activity)
            val width = min(data.image.width, displaySize.x)
            val height = min(data.image.height, displaySize.y)
            // Both requests take the preview as their placeholder, and the last argument is true
            // only when no preview was fetched.
            val request = if (data.image.hasTimestamp) {
                MessageImageLoader.Request.withTimestamp(
                    data.image.url,
                    width,
                    height,
                    0L,
                    data.image.fileInfo,
                    drawable,
                    drawable == null
                )
            } else {
                MessageImageLoader.Request.withoutTimestamp(
                    data.image.url,
                    width,
                    height,
                    data.image.fileInfo,
                    drawable,
                    drawable == null
                )
            }
            imageLoader.display(request)
        }

        /**
         * If either preview dimension is missing, calls back with null at once. Otherwise fetches
         * the preview at that size with FIT_CENTER, then calls back with a BitmapDrawable, or with
         * null on error.
         */
        private fun loadImage(data: GalleryItem, function: (d: Drawable?) -> Unit) {
            if (data.image.previewWidth == null || data.image.previewHeight == null) {
                function(null)
            } else {
                imageManager
                    .load(data.image.url)
                    .width(data.image.previewWidth)
                    .height(data.image.previewHeight)
                    .scaleMode(ScaleMode.FIT_CENTER)
                    .fetch(object : ImageLoadCallback() {
                        override fun onError(error: ImageError) {
                            function(null)
                        }

                        override fun onSuccess(cachedBitmap: ImageResult) {
                            function(BitmapDrawable(activity.resources, cachedBitmap.bitmap))
                        }
                    })
            }
        }

        /**
         * The tag is set before loading so that getItemPosition can match this page while the
         * image loads.
         */
        fun bind(data: GalleryItem) {
            itemView.tag = data
            loadImage(data) { onImageLoaded(this, data, it) }
            progressIndicator.setOnStateChangeListener { state ->
                onProgressStateChanged(this@ViewHolder, state)
            }
        }


    }




}
