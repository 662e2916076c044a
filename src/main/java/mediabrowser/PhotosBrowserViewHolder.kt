/*
 * Shows one gallery thumbnail in a RecyclerView cell and opens the full-screen viewer when it is
 * tapped. bind loads a square image sized to the image view's width, waiting for the first layout
 * pass if the view has no size yet, and recycle clears the loader. A tap looks up the entry at the
 * adapter position in the list from dataProvider and reports an analytics event. It then gathers
 * neighbouring entries through ListUtils.collectAround and hands viewer arguments to the delegate.
 */
package mediabrowser

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.ImageManager
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.R
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.internal.view.timeline.MessageImageLoader
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import debug.Assertions
import experiments.ExperimentConfig
import listutils.ListUtils
import app.mediabrowser.LocalChatAction
import app.mediabrowser.MediaBrowserArgs
import app.support.inflate

class PhotosBrowserViewHolder(
    parent: ViewGroup,
    mediaBrowserArguments: MediaBrowserArgs,
    imageManager: ImageManager,
    private val dataProvider: () -> MutableList<Any>,
    private val photosBrowserDelegate: PhotosBrowserDelegate,
    private val analytics: AppMetricaReporter,
    experimentConfig: ExperimentConfig): RecyclerView.ViewHolder(parent.inflate(R.layout.msg_vh_photos_browser_item)) {

    private val chatId: String = mediaBrowserArguments.chatRequest.getChatId()
    private val imageView: ImageView = itemView.requireViewById(R.id.photos_browser_image)
    private val progressIndicator: ProgressIndicator = itemView.requireViewById(R.id.photos_browser_progress)
    /**
     * Zoom is disabled because isZoomEnabled returns false.
     */
    private val imageLoader = MessageImageLoader(imageView, progressIndicator, imageManager, analytics, experimentConfig, ::isZoomEnabled,
        null, null, false, true, false)

    /**
     * Fetched through dataProvider on every access, so clicks see the current list rather than one
     * captured at construction.
     */
    private val items: MutableList<Any>
        get() = dataProvider()

    init {
        imageView.setOnClickListener(this::onImageClick)
    }

    private fun isZoomEnabled(): Boolean {
        return false
    }

    private fun onImageClick(view: View) {
        // A click without an adapter position (NO_POSITION) is ignored, and so is a non-photo
        // entry at that index.
        val position = adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        Assertions.assertTrue(items.size > position)
        (items[position] as? PhotosBrowserItem)?.let { openViewer(it, position) }
    }

    /**
     * Entries match when their keys are equal, and a photo's key is its message timestamp.
     */
    private fun isSameItem(item: PhotosBrowserItem, candidate: LocalChatAction): Boolean {
        return candidate.key == item.key
    }

    fun bind(item: PhotosBrowserItem) {
        // A laid-out view with no pending layout already has its final width, so the image loads
        // at once. Otherwise loading waits for the next layout change.
        if (itemView.isLaidOut && !itemView.isLayoutRequested) {
            Assertions.assertTrue(adapterPosition >= 0)

            // The width is used for both dimensions, giving a square request: a 240-pixel-wide
            // cell requests 240x240.
            val size = imageView.width
            Assertions.assertTrue(size > 0)
            val params = if (item.animated) {
                MessageImageLoader.Request.createAnimated(item.uri, size, size, 0L, item.fileSource)
            } else {
                MessageImageLoader.Request.createStatic(item.uri, size, size, item.fileSource)
            }

            imageLoader.load(params)
        } else {
            itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first means the listener fires only once for this bind call.
                    v.removeOnLayoutChangeListener(this)

                    Assertions.assertTrue(adapterPosition >= 0)

                    val size = imageView.width
                    Assertions.assertTrue(size > 0)

                    val params = if (item.animated) {
                        MessageImageLoader.Request.createAnimated(item.uri, size, size, 0L, item.fileSource)
                    } else {
                        MessageImageLoader.Request.createStatic(item.uri, size, size, item.fileSource)
                    }

                    imageLoader.load(params)
                }
            })
        }
    }

    fun recycle() {
        // Hands the recycle event to imageLoader.clear.
        imageLoader.clear()
    }

    private fun openViewer(item: PhotosBrowserItem, position: Int) {
        // The thumbnail's width is passed as both target dimensions in the clicked image's viewer
        // info.
        val imageSize = imageView.width
        Assertions.assertTrue(imageSize > 0)

        val imageInfo = ImageViewerInfo.fromUrl(item.uri, item.animated, item.messageRef, item.width, item.height, item.fileName,
            item.fileSource, imageSize, imageSize, item.fileId, item.size)

        // Tags the view with the info's name before the view is passed to the delegate together
        // with the args.
        imageView.transitionName = imageInfo.name

        analytics.reportEvent("photos_browser_item_clicked",
            mapOf("chatId" to chatId, "position" to position))

        // Neighbours around position are collected with the isSameItem predicate. Only
        // PhotosBrowserItem entries from that result become viewer pages, built without source or
        // size hints.
        val images = ListUtils.collectAround(items, position) { x -> isSameItem(item, x) }

        val directionalPhotos = images.filterIsInstance<PhotosBrowserItem>()
            .map { ImageViewerInfo.fromUrl(it.uri, it.animated, it.messageRef, it.width, it.height, it.fileName, null, null, null, it.fileId, it.size) }

        // With no neighbours, the viewer opens a single image with no actions. Otherwise it gets
        // the media-browser list.
        val args =
            if (directionalPhotos.isEmpty()) {
                ImageViewerArgs.create(chatId, imageInfo, actions = null)
            } else {
                ImageViewerArgs.createForMediaBrowser(chatId, imageInfo, directionalPhotos)
            }

        photosBrowserDelegate.openImageViewer(args, imageView)
    }
}
