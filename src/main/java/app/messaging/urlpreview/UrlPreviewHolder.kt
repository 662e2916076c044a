/*
 * Shows a link preview inside a message bubble: the init block takes the preview layout from a
 * stub under previewHolder and wires click and long-click listeners, and updateContent fills the
 * host, image, title, description and turbo button from the SitePreview in data. The image loads
 * through ImageManager, and LoadingIndicator drives the status button between loading, retry and
 * hidden. The status button's click cancels a load or starts it again. drawDecorations paints the
 * bubble background behind rootView with corners chosen by backgroundStyle. clear and release
 * cancel the image request for previewImage, and release also hides the bubble until updateContent
 * shows it again.
 */
package app.messaging.urlpreview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.di.timeline.ScrollablePanel
import com.yandex.alicekit.core.views.EllipsizingTextView
import com.yandex.alicekit.core.views.EmptyDrawable
import com.yandex.alicekit.core.views.ViewStubWrapper
import com.yandex.images.ImageLoadCallback
import com.yandex.images.ImageManager
import com.yandex.images.ImageError
import com.yandex.images.ImageResult
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.ViewBadgeExtensions
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.LoadingIndicator
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import com.yandex.messaging.views.RoundImageView
import com.yandex.images.utils.ScaleMode
import kotlinx.coroutines.Job
import app.ui.util.DensityUtils
import app.links.LinkUtils
import app.urlpreview.UrlPreviewView
import urlpreview.UrlPreview.SitePreview
import app.view.ViewUtils

/**
 * Binds one SitePreview to views found under previewHolder; padding is the room reserved for the
 * message status on the last description line.
 */
class UrlPreviewHolder(
    data: SitePreview,
    private val previewHolder: View,
    imageManager: ImageManager,
    private val clickHandler: MessageActionsListener,
    private val padding: Int,
    private val previewReporter: UrlPreviewReporter
) : UrlPreviewView<SitePreview>(data) {
    private var job: Job? = null
    /**
     * Extra gap added to padding so the message status does not touch the last word of the
     * description.
     */
    private val innerPadding: Int = DensityUtils.intDpToPx(8)
    private val rootView: View
    private val previewImage: RoundImageView
    private val statusButton: ImageButton
    private val hostView: TextView
    private val titleView: TextView
    private val previewContentView: EllipsizingTextView
    private val turboButtonBackground: View
    private val imageManager: ImageManager
    private val statusController: LoadingIndicator
    private val messageStatusView: View

    /**
     * Corner pattern used by drawDecorations; the setter only stores the value and does not
     * redraw.
     */
    private var currentBackgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    override var backgroundStyle: UrlPreviewBackgroundStyle
        get() = currentBackgroundStyle
        set(value) {
            currentBackgroundStyle = value
        }

    init {
        // rootView is the view the stub wrapper gives for the stub id, inflated id and layout;
        // every findViewById below searches inside it.
        rootView = ViewStubWrapper(
            previewHolder,
            R.id.default_url_preview_container_stub,
            R.id.url_preview_container,
            R.layout.msg_v_url_preview_default_full
        ).view
        // The !! makes construction throw if the inflated layout lacks any of these ids.
        previewImage = rootView.findViewById<RoundImageView>(R.id.preview_image)!!
        statusButton = rootView.findViewById<ImageButton>(R.id.image_status_button)!!
        hostView = rootView.findViewById<TextView>(R.id.url_host)!!
        titleView = rootView.findViewById<TextView>(R.id.url_preview_title)!!
        previewContentView = rootView.findViewById<EllipsizingTextView>(R.id.url_preview_content)!!
        turboButtonBackground = rootView.findViewById<View>(R.id.turbo_url_button_bg)!!
        statusController = LoadingIndicator(statusButton)
        this.imageManager = imageManager
        messageStatusView = rootView.findViewById<View>(R.id.default_url_preview_message_status)!!
        statusButton.setOnClickListener { onStatusButtonClick(it) }
        // Title and description clicks report the data passed to the constructor, then open the
        // preview URL.
        titleView.setOnClickListener { onTitleClick(data, it) }
        previewContentView.setOnClickListener { onContentClick(data, it) }
        // A long press on any of these views is forwarded to previewHolder.performLongClick, so
        // the message's own long-press handling runs.
        val longClickTargets = arrayOf<View>(statusButton, titleView, previewContentView, previewImage)
        for (with in longClickTargets) {
            with.setOnLongClickListener { onPreviewLongClick(it) }
        }
    }

    override fun getBubbleView(): View = rootView

    override fun getContentView(): View = messageStatusView

    /**
     * Cancels only the pending image request; listeners, visibility and shown text stay as they
     * are.
     */
    override fun clear() {
        imageManager.cancelFor(previewImage)
    }

    /**
     * Besides cancelling the load, removes the image click listener and hides the bubble; the next
     * updateContent sets the listener again through updateImage and makes the bubble visible.
     */
    override fun release() {
        imageManager.cancelFor(previewImage)
        previewImage.setOnClickListener(null)
        rootView.setVisibility(View.GONE)
    }

    /**
     * getBubbleView returns rootView, so both visibility calls touch the same view; requestLayout
     * runs last, after every child's visibility and padding has changed.
     */
    override fun updateContent() {
        getBubbleView().setVisibility(View.VISIBLE)
        rootView.setVisibility(View.VISIBLE)
        updateHost()
        updateImage()
        updateTitle()
        updateContent2()
        updateTurboButton()
        getBubbleView().requestLayout()
    }

    override fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        fromPrevMessage: Boolean,
        toNextMessage: Boolean,
        startReplyMessage: Boolean
    ) {
        // The corner radii depend on whether this message joins the previous and next ones and
        // whether it starts a reply.
        val context = previewHolder.getContext()
        drawBackground(
            bubbleAnchor,
            bubbles.getDrawableForRadii(
                context,
                backgroundStyle.cornersPattern(startReplyMessage, fromPrevMessage, toNextMessage)
            ),
            canvas
        )
    }

    private fun updateHost() {
        val sitePreview = data as SitePreview
        val parsed = Uri.parse(sitePreview.url)
        var authority: Uri = parsed
        if (parsed.scheme == null) {
            authority = parsed.buildUpon().scheme("https").authority(sitePreview.url).build()
        }
        if (authority.host == null) {
            hostView.setVisibility(View.GONE)
            return
        }
        hostView.setVisibility(View.VISIBLE)
        hostView.setText(authority.host)
    }

    /**
     * The image is hidden when there is no source or when width or height is missing or negative;
     * a size of zero passes this check.
     */
    private fun updateImage() {
        val sitePreview = data as SitePreview
        val imageSource = sitePreview.imageSource
        if (imageSource == null) {
            previewImage.setVisibility(View.GONE)
            return
        }
        val userWidth = sitePreview.width
        val userHeight = sitePreview.height
        if (userWidth == null || userHeight == null || userWidth < 0 || userHeight < 0) {
            previewImage.setVisibility(View.GONE)
            return
        }
        // UrlPreviewImageSize scales the reported size against a 256 dp limit, and the result sets
        // the request size and the placeholder size.
        val size = UrlPreviewImageSize(userWidth, userHeight)
            .scale(DensityUtils.intDpToPx(256))
        val w = size.width
        val h = size.height
        previewImage.setVisibility(View.VISIBLE)
        // The status button shows loading until the load callback fires; success hides it and a
        // failed load shows retry.
        statusController.showLoading()
        // An empty drawable of the target size reserves the image's space before the bitmap
        // arrives, so the bubble does not jump when it loads.
        previewImage.setImageDrawable(createPlaceholder(w, h))

        imageManager.load(imageSource)
            .width(w)
            .height(h)
            .placeholderDrawable(createPlaceholder(w, h))
            .scaleMode(ScaleMode.FIT_CENTER)
            .getUriForViewAndRequest(previewImage, object : ImageLoadCallback() {
                override fun onError(imageError: ImageError) {
                    super.onError(imageError)
                    statusController.showRetry()
                }

                override fun onSuccess(cachedBitmap: ImageResult) {
                    super.onSuccess(cachedBitmap)
                    statusController.hide()
                }
            })
        // Set on every update because release clears it.
        previewImage.setOnClickListener { onImageClick(it) }
    }

    private fun updateTitle() {
        val sitePreview = data as SitePreview
        if (sitePreview.title.isNullOrEmpty()) {
            titleView.setVisibility(View.GONE)
            return
        }
        titleView.setVisibility(View.VISIBLE)
        titleView.setText(sitePreview.title)
    }

    /**
     * Fills the description and arranges room for the message status drawn over the text's bottom
     * corner.
     */
    private fun updateContent2() {
        val sitePreview = data as SitePreview
        if (sitePreview.description.isNullOrEmpty()) {
            previewContentView.setVisibility(View.GONE)
            return
        }
        previewContentView.setVisibility(View.VISIBLE)
        val text = previewContentView
        // The message status either sits after the last text line or below the text.
        if (ViewBadgeExtensions.hasSpaceOnLastLine(text, sitePreview.description)) {
            // If the last line has space, it gets padding + innerPadding at its end for the status
            // and no bottom padding; otherwise the status goes below the text, on a bottom padding
            // of one line height.
            previewContentView.setLastLinePadding(padding + innerPadding)
            ViewUtils.setPaddingBottom(text, 0)
        } else {
            previewContentView.setLastLinePadding(0)
            ViewUtils.setPaddingBottom(text, previewContentView.getLineHeight())
        }
        previewContentView.setText(sitePreview.description)
    }

    private fun createPlaceholder(width: Int, height: Int): EmptyDrawable {
        return EmptyDrawable(width, height)
    }

    private fun onPreviewLongClick(v: View): Boolean {
        return previewHolder.performLongClick()
    }

    private fun onTitleClick(preview: SitePreview, v: View) {
        previewReporter.reportClick(preview, UrlPreviewReporter.Element.Title)
        openUrl()
    }

    private fun onContentClick(preview: SitePreview, v: View) {
        previewReporter.reportClick(preview, UrlPreviewReporter.Element.Description)
        openUrl()
    }

    private fun onImageClick(v: View) {
        previewReporter.reportClick(data, UrlPreviewReporter.Element.Image)
        openUrl()
    }

    /**
     * The same button works as cancel while loading and as retry otherwise.
     */
    private fun onStatusButtonClick(v: View) {
        if (statusController.isLoading()) {
            cancelPendingLoad()
        } else {
            refreshImage()
        }
    }

    /**
     * updateImage starts a new request for the same source and sets the listener again.
     */
    private fun refreshImage() {
        statusController.showLoading()
        updateImage()
    }

    /**
     * After cancelling, the button shows retry so the user can start the load again.
     */
    private fun cancelPendingLoad() {
        if (job != null) {
            job!!.cancel()
            job = null
        }
        imageManager.cancelFor(previewImage)
        statusController.showRetry()
    }

    private fun drawBackground(
        bubbleAnchor: ScrollablePanel,
        background: Drawable,
        canvas: Canvas
    ) {
        // With an inset of 4 px, an anchor from 0 to 300 and rootView from 100 to 400, the bounds
        // become 4, 104, 296, 396.
        val inset = DensityUtils.floatDpToPx(2.0f)
        val left = bubbleAnchor.left
        val right = bubbleAnchor.right
        // Copies the holder's layout direction so that in right-to-left layouts the corner pattern
        // is mirrored.
        DrawableCompat.setLayoutDirection(background, previewHolder.getLayoutDirection())
        background.setBounds(
            left + inset,
            rootView.getTop() + inset,
            right - inset,
            rootView.getBottom() - inset
        )
        background.draw(canvas)
    }

    /**
     * Title, description and image clicks all open the preview's main url, converted by
     * LinkUtils.toUri.
     */
    private fun openUrl() {
        clickHandler.onUriOpen(
            LinkUtils.toUri((data as SitePreview).url)
        )
    }

    /**
     * The turbo button shows only when turboLink is present; its listener is set each time it
     * becomes visible.
     */
    private fun updateTurboButton() {
        if ((data as SitePreview).turboLink == null) {
            turboButtonBackground.setVisibility(View.GONE)
        } else {
            turboButtonBackground.setVisibility(View.VISIBLE)
            turboButtonBackground.setOnClickListener({ onTurboButtonClick(it) })
        }
    }

    /**
     * The turbo link is parsed straight with Uri.parse, not passed through LinkUtils like the main
     * url.
     */
    private fun onTurboButtonClick(v: View) {
        previewReporter.reportClick(data, UrlPreviewReporter.Element.TurboButton)
        clickHandler.onUriOpen(Uri.parse((data as SitePreview).turboLink))
    }
}
