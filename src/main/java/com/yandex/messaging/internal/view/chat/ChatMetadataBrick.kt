/*
 * Shows a panel in a chat with a title, subtitle, image and button taken from the chat's chatbar
 * metadata. On attach, the brick observes metadata for its chat request in the brick scope and
 * rebinds the panel on each emission. Detaching clears the image request so that it is cancelled.
 * Binding hides the whole panel when there is no title, or when binding throws a runtime
 * exception, which is then reported. Each text comes either from a string resource named by its
 * loc key or from the formatted raw text.
 */
package com.yandex.messaging.internal.view.chat

import android.app.Activity
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import actions.UriHandler
import app.navigation3.IntentProvider
import app.ui.color.ColorParser
import app.view.ViewUtils
import com.yandex.bricks.Brick
import com.yandex.images.ImageRequestBuilder as ImageCreator
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.AutoClosingRef
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.extension.view.setHidden
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.formatting.SpanFormatterFactory as TextFormatterFactory
import com.yandex.messaging.internal.ChatController
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ChatMetadataBrick @Inject constructor(
    private val chatRequest: ChatRequest,
    private val getChatMetadataUseCase: ChatController,
    private val imageManager: ImageManager,
    private val activity: Activity,
    private val analytics: AppMetricaReporter,
    private val uriHandler: UriHandler,
    private val returnIntentProvider: IntentProvider,
    textFormatterFactory: TextFormatterFactory,
    private val chatViewConfig: ChatViewConfig
) : Brick() {

    /**
     * The layout is inflated once, at construction, and the child views below are looked up from
     * it.
     */
    private val view: View = inflate(activity, R.layout.msg_b_chat_metadata)

    /**
     * Each lookup is asserted non-null, so a layout without one of these ids fails as soon as the
     * brick is constructed.
     */
    private val imageView: ImageView = view.findViewById<ImageView>(R.id.metadata_image)!!
    private val titleView: TextView = view.findViewById<TextView>(R.id.metadata_title_text)!!
    private val bodyView: TextView = view.findViewById<TextView>(R.id.metadata_body_text)!!
    private val button: Button = view.findViewById<Button>(R.id.metadata_button)!!

    private val textFormatter: SpannableFormatter = textFormatterFactory.create()

    // Cancels the previous image request when replaced or cleared
    private var imageCreator: ImageCreator? by AutoClosingRef { it.cancel() }

    /**
     * These are captured before any binding, so a button whose metadata has no color can be reset
     * after an earlier binding changed it.
     */
    private val defaultButtonTextColor = ViewUtils.getTextColor(button)
    private val defaultButtonFilter = button.background.colorFilter

    override fun getView(): View? {
        return view
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // With the panel disabled nothing is observed, and the view keeps the visibility set in
        // its layout.
        if (!chatViewConfig.showMetadataPanel) {
            return
        }
        getChatMetadataUseCase.observe(chatRequest).onEach { bindMetadata(it) }.launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()

        // Assigning null through the AutoClosingRef delegate cancels any outstanding image
        // request.
        imageCreator = null
    }

    private fun bindMetadata(metadata: Metadata?) {
        val chatbar = metadata?.chatbar
        val title = chatbar?.title
        val subtitle = chatbar?.subtitle

        // A null title covers null metadata, a missing chatbar and a missing title alike.
        if (title == null) {
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
        }

        // Invalid metadata hides the panel instead of crashing
        try {
            bindText(titleView, title)
            bindText(bodyView, subtitle)

            // For example, a blank subtitle hides the body view, so the title may wrap onto two
            // lines.
            if (titleView.visibility == View.GONE || bodyView.visibility == View.GONE) {
                // If one of the items is hidden, the texts get 2 lines
                titleView.maxLines = 2
                bodyView.maxLines = 2
            } else {
                // Both items are visible: 1 line each
                titleView.maxLines = 1
                bodyView.maxLines = 1
            }

            bindImage(chatbar?.img)
            bindButton(chatbar?.button)
        } catch (e: RuntimeException) {
            view.visibility = View.GONE
            analytics.reportError("Chat metadata is invalid", e)
        }
    }

    private fun bindButton(button: Metadata.ChatbarButton?) {
        val title = button?.title
        if (button == null || title == null) {
            this.button.visibility = View.GONE
            return
        } else {
            this.button.visibility = View.VISIBLE
        }
        bindText(this.button, title)

        // A missing color, or a null result from the parser, falls back to the defaults captured
        // at construction.
        val parsedTextColor = button.textColor?.let(ColorParser::parseHexColor)
        ViewUtils.setTextColor(this.button, parsedTextColor ?: defaultButtonTextColor)

        val parsedBgColor = button.bgColor?.let(ColorParser::parseHexColor)
        this.button.background.colorFilter = if (parsedBgColor != null) {
            // SRC mode paints the background with the parsed color outright, replacing its own
            // pixels.
            PorterDuffColorFilter(parsedBgColor, PorterDuff.Mode.SRC)
        } else {
            defaultButtonFilter
        }

        // Links are tried in order until the handler accepts one. If the list is empty or no link
        // is handled, the click does nothing.
        this.button.setOnClickListener {
            for (link in button.links) {
                if (uriHandler.handle(Uri.parse(link), returnIntentProvider.get())) {
                    break
                }
            }
        }
    }

    private fun bindImage(url: String?) {
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE

        // The request is cancelled before it is replaced, so a slow earlier load cannot fill the
        // view after a newer URL.
        imageCreator?.cancel()
        imageCreator = imageManager.load(url)
            .scaleMode(ScaleMode.FIT_CENTER)
        // This starts loading the image into imageView.
        imageCreator?.getUriForView(imageView)
    }

    private fun bindText(view: TextView, metadataText: Metadata.Text?) {
        val resId: Int = if (metadataText != null) {
            // getIdentifier returns 0 (ID_NULL) when no string has that name, so unknown keys fall
            // through to the raw text.
            activity.resources.getIdentifier(metadataText.locKey, "string", activity.packageName)
        } else {
            Resources.ID_NULL
        }

        if (resId != Resources.ID_NULL) {
            // A localized text always shows the view, even if an earlier blank text hid it.
            view.setText(resId, TextView.BufferType.EDITABLE)
            view.setHidden(false)
            return
        }

        // A null metadata text becomes an empty string, which then hides the view.
        val text = metadataText?.let { textFormatter.formatStrict(it.text) } ?: ""

        view.setText(text, TextView.BufferType.EDITABLE)
        // Blank text, such as whitespace only, hides the view. Any other text shows it.
        view.setHidden(text.isBlank())
    }
}
