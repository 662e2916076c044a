/*
 * Shows a link preview for a video inside a message bubble: host, title, description and a
 * thumbnail with a play button. updateContent makes the root visible and then binds host, title,
 * description, and finally the image and video group, in that order. The thumbnail is loaded
 * through ImageManager into a placeholder sized from the preview's width and height. A
 * LoadingIndicator on the status button tracks that load and lets the user cancel it or retry.
 * Title and description clicks open the link, while the play button and the thumbnail hand the
 * video source to the click handler; each click is reported.
 */
package app.messaging.urlpreview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.alicekit.core.views.EllipsizingTextView
import com.yandex.alicekit.core.views.EmptyDrawable
import com.yandex.alicekit.core.views.ViewStubInflater
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageManager
import com.yandex.images.ImageError
import com.yandex.images.ImageResult
import com.yandex.messaging.AppResources.MessengerResourceIds
import com.yandex.messaging.AppResources.layout
import com.yandex.messaging.extension.view.ViewBadgeExtensions
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.LoadingIndicator
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import com.yandex.messaging.views.RoundImageView
import app.urlpreview.UrlPreviewView
import app.di.timeline.ScrollablePanel
import urlpreview.UrlPreview.VideoPreview
import app.ui.util.DensityUtils
import app.view.ViewUtils

class VideoUrlPreview(
    data: VideoPreview,
    private val chatId: String,
    private val timestamp: Long,
    private val previewHolder: View,
    private val imageManager: ImageManager,
    private val clickHandler: MessageActionsListener,
    private val linePadding: Int,
    private val previewReporter: UrlPreviewReporter
) : UrlPreviewView<VideoPreview>(data) {

    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    private val rootView = ViewStubInflater(
        previewHolder,
        MessengerResourceIds.video_url_preview_container_stub,
        MessengerResourceIds.video_url_preview_container,
        layout.msg_v_url_preview_video
    ).view

    private val previewImage = rootView.findViewById<RoundImageView>(MessengerResourceIds.preview_image)!!
    private val statusButton = rootView.findViewById<ImageButton>(MessengerResourceIds.image_status_button)!!
    private val hostView = rootView.findViewById<TextView>(MessengerResourceIds.url_host)!!
    private val titleView = rootView.findViewById<TextView>(MessengerResourceIds.url_preview_title)!!
    private val previewContentView = rootView.findViewById<EllipsizingTextView>(MessengerResourceIds.url_preview_content)!!
    private val playButton = rootView.findViewById<ImageView>(MessengerResourceIds.url_video_play_button)!!
    private val videoGroup = rootView.findViewById<Group>(MessengerResourceIds.url_video_group)!!
    /**
     * Wraps the status button; its loading, retry and hidden states are driven by bindImage's
     * callback, resetImage and showPlaceholderImage.
     */
    private val statusButtonController = LoadingIndicator(statusButton)
    private val messageStatusView = rootView.findViewById<View>(MessengerResourceIds.video_url_preview_message_status)!!

    private val videoPreview: VideoPreview
        get() = data as VideoPreview

    init {
        // While a load is in progress, a tap cancels it and offers retry; otherwise the tap starts
        // the image load again with the loading state shown.
        statusButton.setOnClickListener {
            if (statusButtonController.isLoading()) {
                resetImage()
            } else {
                showPlaceholderImage()
            }
        }

        titleView.setOnClickListener {
            previewReporter.report(data, UrlPreviewReporter.Element.Title)
            openLink()
        }

        previewContentView.setOnClickListener {
            previewReporter.report(data, UrlPreviewReporter.Element.Description)
            openLink()
        }

        // A long press on any of these is forwarded to the holder, so the message's long-press
        // behaviour still works over the preview's clickable parts.
        listOf<View>(
            titleView,
            previewContentView,
            playButton,
            previewImage
        ).forEach {
            it.setOnLongClickListener {
                previewHolder.performLongClick()
            }
        }
    }

    /**
     * The play button and the thumbnail both pass videoSource with chatId and timestamp to
     * onFileDownload and report OpenVideo.
     */
    private fun showVideo() {
        bindImage()
        setGroupVisible(videoGroup)

        playButton.setOnClickListener {
            clickHandler.onFileDownload(videoPreview.videoSource, chatId, timestamp)
            previewReporter.report(data, UrlPreviewReporter.Element.OpenVideo)
        }
    }

    private fun bindContent() {
        val description = videoPreview.description

        // A null or empty description hides the view entirely.
        if (description.isNullOrEmpty()) {
            previewContentView.visibility = GONE
        } else {
            previewContentView.visibility = VISIBLE

            // When the text's last line leaves room, linePadding is reserved on that line itself
            // and the bottom padding is zero; otherwise a whole extra line height is added below
            // the text. The check is given description directly because the new text is set only
            // afterwards.
            if (ViewBadgeExtensions.hasSpaceOnLastLine(previewContentView, description)) {
                previewContentView.lastLinePadding = linePadding
                ViewUtils.setPaddingBottom(previewContentView, 0)
            } else {
                previewContentView.lastLinePadding = 0
                ViewUtils.setPaddingBottom(previewContentView, previewContentView.lineHeight)
            }

            previewContentView.text = description
        }
    }

    private fun bindHost() {
        // A link without a scheme gets https with the raw string as its authority, so "youtu.be"
        // shows the host youtu.be.
        val url0 = Uri.parse(videoPreview.url)
        val url = if (url0.getScheme() == null) {
            url0.buildUpon().scheme("https").authority(videoPreview.url).build()
        } else {
            url0
        }

        // If no host can be parsed, the host view is hidden.
        if (url.getHost() == null) {
            hostView.visibility = GONE
        } else {
            hostView.visibility = VISIBLE
            hostView.text = url.getHost()
        }
    }

    private fun bindTitle() {
        val title = videoPreview.title

        if (title.isNullOrEmpty()) {
            titleView.visibility = GONE
        } else {
            titleView.visibility = VISIBLE
            titleView.text = title
        }
    }

    /**
     * Cancels the pending thumbnail load and switches the indicator to retry.
     */
    private fun resetImage() {
        imageManager.cancelFor(previewImage)
        statusButtonController.showRetry()
    }

    /**
     * The background spans horizontally from the anchor panel's left edge to its right edge and
     * vertically over the root view, shrunk by a 2dp border on every side; the holder's layout
     * direction is copied so mirrored drawables match RTL layouts.
     */
    private fun drawBubbleBackground(bubbleAnchor: ScrollablePanel, drawable: Drawable, canvas: Canvas) {
        val borderSize = DensityUtils.floatDpToPx(2f)
        val right: Int = bubbleAnchor.left
        val left: Int = bubbleAnchor.right
        DrawableCompat.setLayoutDirection(drawable, previewHolder.layoutDirection)
        drawable.setBounds(
            right + borderSize, getBubbleView().top + borderSize,
            left - borderSize, getBubbleView().bottom - borderSize
        )
        drawable.draw(canvas)
    }

    private fun openLink() {
        val url0 = Uri.parse(videoPreview.url)
        // Links without a scheme open as https, keeping the raw string as host and path.
        val url = if (url0.getScheme() == null) {
            Uri.parse("https://" + videoPreview.url)
        } else {
            url0
        }
        clickHandler.onUriOpen(url)
    }

    private fun createEmptyDrawable(width: Int, height: Int): EmptyDrawable {
        return EmptyDrawable(width, height)
    }

    /**
     * On the retry path the loading state is shown first, then bindImage runs again, and its
     * callback either hides the indicator or returns it to retry.
     */
    private fun showPlaceholderImage() {
        statusButtonController.showLoading()
        bindImage()
    }

    private fun setGroupVisible(statusGroup: Group) {
        statusGroup.visibility = VISIBLE
    }

    private fun bindImage() {
        val previewImageUrl = videoPreview.imageSource

        // Without an image URL the thumbnail is hidden and no click listener is set on it.
        if (previewImageUrl.isNullOrEmpty()) {
            previewImage.visibility = GONE
            return
        }

        // A missing width or height maps to -1, so either absent dimension hides the thumbnail; a
        // value of zero passes this check.
        val originalWidth = videoPreview.width ?: -1
        val originalHeight = videoPreview.height ?: -1

        if (originalWidth < 0 || originalHeight < 0) {
            previewImage.visibility = GONE
            return
        }

        // Source dimensions are scaled against a 256dp limit converted to pixels; the result sizes
        // the empty drawable, the load request and the placeholder.
        val realPreviewSizeDp = UrlPreviewImageSize(originalWidth, originalHeight)
            .scale(DensityUtils.intDpToPx(256))
        val scaledWidth = realPreviewSizeDp.width
        val scaledHeight = realPreviewSizeDp.height

        // An empty drawable of the final size is set before loading, so the view takes that size
        // before the bitmap arrives.
        previewImage.setImageDrawable(createEmptyDrawable(scaledWidth, scaledHeight))

        imageManager.load(previewImageUrl)
            .width(scaledWidth)
            .height(scaledHeight)
            .placeholderDrawable(createEmptyDrawable(scaledWidth, scaledHeight))
            .getUriForViewAndRequest(previewImage, object : ImageLoadCallback() {
                // Success hides the status button; a failed load shows retry.
                override fun onError(imageError: ImageError) {
                    super.onError(imageError)
                    statusButtonController.showRetry()
                }

                override fun onSuccess(cachedBitmap: ImageResult) {
                    super.onSuccess(cachedBitmap)
                    statusButtonController.hide()
                }
            })

        // The transition name comes from the viewer info built for the image URL, which ties the
        // thumbnail to an image-viewer transition of that name.
        val viewerInfo = ImageViewerInfo.fromUrl(previewImageUrl, false)
        previewImage.transitionName = viewerInfo.name

        previewImage.setOnClickListener {
            clickHandler.onFileDownload(videoPreview.videoSource, chatId, timestamp)
            previewReporter.report(data, UrlPreviewReporter.Element.OpenVideo)
        }
    }

    /**
     * Cancels the thumbnail load, drops its click listener and hides the root; the listeners set
     * in init stay attached because they are installed once per instance.
     */
    override fun release() {
        imageManager.cancelFor(previewImage)
        previewImage.setOnClickListener(null)
        rootView.visibility = GONE
    }

    override fun getContentView() = messageStatusView

    override fun getBubbleView() = rootView

    /**
     * Unlike release, this only cancels the thumbnail load and leaves visibility and listeners
     * unchanged.
     */
    override fun clear() {
        imageManager.cancelFor(previewImage)
    }

    /**
     * Host, title and description are bound before showVideo, which loads the thumbnail and
     * reveals the video group.
     */
    override fun updateContent() {
        rootView.visibility = VISIBLE
        getBubbleView().visibility = VISIBLE
        bindHost()
        bindTitle()
        bindContent()
        showVideo()
    }

    override fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        isFirst: Boolean,
        isLast: Boolean,
        isOutgoing: Boolean
    ) {
        val context = previewHolder.context
        // The corner pattern depends on whether the message is outgoing and on its first or last
        // position in a group.
        val pattern = backgroundStyle.cornersPattern(isOutgoing, isFirst, isLast)
        drawBubbleBackground(bubbleAnchor, bubbles.getDrawableForRadii(context, pattern), canvas)
    }
}
