/*
 * Shows a compact site link preview inside a message bubble. The constructor inflates the layout
 * from a view stub and looks up its views. updateContent shows the preview and binds host, title,
 * description, image and turbo button from data, while release and clear hide it, drop click
 * listeners and cancel the image load. Long clicks on the preview are forwarded to the holder.
 * drawDecorations paints the bubble background behind the preview, with corners chosen by
 * backgroundStyle.
 */
package app.messaging.urlpreview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.DrawableCompat
import app.di.timeline.ScrollablePanel
import app.links.LinkUtils
import app.ui.util.DensityUtils
import app.urlpreview.UrlPreviewView
import com.yandex.alicekit.core.views.ViewStubWrapper
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.R
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import urlpreview.UrlPreview

class SmallUrlPreview(
    data: UrlPreview.SitePreview,
    private val previewHolder: View,
    private val imageManager: ImageManager,
    private val clickHandler: MessageActionsListener,
    private val previewReporter: UrlPreviewReporter
) : UrlPreviewView<UrlPreview.SitePreview>(data) {
    private val previewRoot: View
    private val hostView: TextView
    private val previewImage: ImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val turboButton: View
    private val turboGroup: Group
    /**
     * Looked up without !!, so it stays null when the layout lacks this group; getContentView
     * returns it as is.
     */
    private val statusGroup: View?
    override var backgroundStyle: UrlPreviewBackgroundStyle

    init {
        // All later view lookups search the root produced by this stub wrapper.
        previewRoot = ViewStubWrapper(
            previewHolder,
            R.id.small_default_url_preview_container_stub,
            R.id.small_url_preview_container,
            R.layout.msg_v_url_preview_default_small
        ).view
        // The !! makes construction throw if the inflated layout lacks any of these views.
        hostView = previewRoot.findViewById<TextView>(R.id.url_host)!!
        previewImage = previewRoot.findViewById<ImageView>(R.id.preview_image)!!
        titleView = previewRoot.findViewById<TextView>(R.id.url_preview_title)!!
        descriptionView = previewRoot.findViewById<TextView>(R.id.url_preview_content)!!
        turboButton = previewRoot.findViewById<View>(R.id.turbo_url_button_bg)!!
        turboGroup = previewRoot.findViewById<Group>(R.id.turbo_url_group)!!
        statusGroup = previewRoot.findViewById(R.id.small_default_preview_status_and_time_group)
        // drawDecorations turns this style into the corner pattern of the background.
        backgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners
        // Long clicks on either the root or the image go through onPreviewLongClick.
        val longClickTargets = arrayOf<View>(previewRoot, previewImage)
        for (view in longClickTargets) {
            view.setOnLongClickListener { v -> this.onPreviewLongClick(v) }
        }
    }

    private fun onPreviewLongClick(v: View): Boolean {
        // Delegates to the holder view's own long-click handling and returns whether it consumed
        // the event.
        return previewHolder.performLongClick()
    }

    override fun release() {
        // Clearing listeners and cancelling the image load keeps a reused holder from opening the
        // old URL or receiving a stale image.
        previewRoot.visibility = View.GONE
        previewRoot.setOnClickListener(null as View.OnClickListener?)
        turboButton.setOnClickListener(null as View.OnClickListener?)
        // Cancels any pending load targeting previewImage.
        imageManager.cancelFor(previewImage)
    }

    /**
     * The status and time group, which may be null.
     */
    override fun getContentView(): View? {
        return statusGroup
    }

    /**
     * The root's top and bottom edges bound the background drawn in drawBackground.
     */
    override fun getBubbleView(): View {
         return previewRoot
    }

    override fun clear() {
        release()
    }

    override fun updateContent() {
        // This undoes release(), then every field is rebound; each bind method sets its visibility
        // in both directions.
        previewRoot.visibility = View.VISIBLE
        previewRoot.setOnClickListener { v -> onPreviewClick(v) }
        bindHost()
        bindTitle()
        bindDescription()
        bindImage()
        bindTurboButton()
    }

    private fun onPreviewClick(v: View) {
        openUrl()
    }

    /**
     * The click handler receives data.url converted by LinkUtils.toUri.
     */
    private fun openUrl() {
        clickHandler.onUriOpen(LinkUtils.toUri(data.url))
    }

    private fun bindTurboButton() {
        // Visibility is set on the group so all turbo views toggle together. The listener is set
        // only when a link exists and is removed again in release.
        if (data.turboLink != null) {
            turboGroup.visibility = View.VISIBLE
            turboButton.setOnClickListener { v -> onTurboClick(v) }
        } else {
            turboGroup.visibility = View.GONE
        }
    }

    private fun onTurboClick(v: View) {
        // Opens the turbo link first, then reports the click as a TurboButton event.
        clickHandler.onUriOpen(Uri.parse(data.turboLink))
        previewReporter.reportClick(this.data, UrlPreviewReporter.Element.TurboButton)
    }

    private fun bindImage() {
        // The image shows only with a source and a positive width and height. For example, width 0
        // or a missing height hides it and skips the load.
        if (data.imageSource == null || data.width == null || data.height == null || data.width!! <= 0 || data.height!! <= 0) {
            previewImage.visibility = View.GONE
            return
        }
        previewImage.visibility = View.VISIBLE
        // Clearing the drawable first keeps an earlier image from showing while the new one loads.
        previewImage.setImageDrawable(null as Drawable?)
        // Requests the image at the data's own width and height with FIT_CENTER scaling, delivered
        // into previewImage.
        imageManager.load(data.imageSource!!).width(data.width!!).height(data.height!!)
            .scaleMode(ScaleMode.FIT_CENTER).getUriForView(previewImage)
    }

    private fun bindDescription() {
        // Both null and "" hide the view.
        if (data.description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
            return
        }
        descriptionView.visibility = View.VISIBLE
        descriptionView.text = data.description
    }

    private fun bindTitle() {
        if (data.title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
            return
        }
        titleView.visibility = View.VISIBLE
        titleView.text = data.title
    }

    private fun bindHost() {
        // A bare url such as "example.com" parses with no scheme and no host. It is rebuilt with
        // https and the whole url as authority, so the host becomes "example.com".
        var uri = Uri.parse(data.url)
        if (uri.scheme == null) {
            uri = uri.buildUpon().scheme("https").authority(data.url).build()
        }
        // A url that still yields no host hides the host line.
        if (uri.host == null) {
            hostView.visibility = View.GONE
            return
        }
        hostView.visibility = View.VISIBLE
        hostView.text = uri.host
    }

    override fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        hasQuote: Boolean,
        isIncoming: Boolean,
        hasName: Boolean
    ) {
        // The drawable comes from the shared bubble drawables, with corner radii picked from the
        // style by name, quote and direction flags.
        val bgDrawable = bubbles.getDrawableForRadii(
            previewHolder.context,
            backgroundStyle.cornersPattern(
                hasName,
                hasQuote,
                isIncoming
            )
        )
        drawBackground(bubbleAnchor, bgDrawable, canvas)
    }

    // Draws the bubble background inset by 2dp around the preview.
    private fun drawBackground(
        bubbleAnchor: ScrollablePanel,
        bg: Drawable,
        canvas: Canvas
    ) {
        // Horizontal bounds come from the anchor's left and right edges (held in width and
        // scrollOffset), vertical ones from the preview root's top and bottom. Every edge moves
        // inward by delta. For example, at delta 4 with left 0, right 600, top 100 and bottom 300,
        // the bounds are 4, 104, 596, 296.
        val delta = DensityUtils.floatDpToPx(2.0f)
        val width = bubbleAnchor.left
        val scrollOffset = bubbleAnchor.right
        // Gives the drawable the holder's layout direction so any direction-dependent corners
        // match it.
        DrawableCompat.setLayoutDirection(bg, previewHolder.layoutDirection)
        bg.setBounds(width + delta, getBubbleView().top + delta, scrollOffset - delta, getBubbleView().bottom - delta)
        bg.draw(canvas)
    }
}
