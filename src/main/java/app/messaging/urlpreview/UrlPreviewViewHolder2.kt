/*
 * Renders a preview of a linked chat message inside a timeline bubble. The layout is inflated from
 * a view stub at construction. updateContent launches one coroutine on the main scope that shows
 * the author name and the message text (with mentions resolved off the main thread), binds the
 * open button and then shows an avatar loaded on the io dispatcher. release hides the view,
 * cancels that coroutine and unbinds the button, so it should come before the holder is bound
 * again. drawDecorations paints the bubble background under the preview, spanning the anchor panel
 * horizontally and this view vertically.
 */
package app.messaging.urlpreview

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.di.timeline.ScrollablePanel
import app.factories.CoroutineDispatchers
import app.ui.util.DensityUtils
import app.urlpreview.UrlPreviewView
import chat.contacts.ContactRepository
import com.yandex.alicekit.core.views.EllipsizingTextView
import com.yandex.alicekit.core.views.ViewStubWrapper
import com.yandex.images.FadingDrawable
import com.yandex.images.ImageResult
import com.yandex.messaging.R
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.avatar.AvatarParams
import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle
import com.yandex.messaging.internal.urlpreview.reporter.UrlPreviewReporter
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.Assertions
import urlpreview.UrlPreview
import urlpreview.UrlPreview.ChatMessagePreview
import urlpreview.UrlPreview.MessagePreview
import urlpreview.UrlPreview.UserMessagePreview

class UrlPreviewViewHolder2(
    data: MessagePreview,
    private val previewHolder: View,
    private val contactsStorage: ContactRepository,
    private val avatarLoader: AvatarLoader,
    private val dispatchers: CoroutineDispatchers,
    private val textFormatter: SpannableFormatter,
    private val clickHandler: MessageActionsListener,
    private val lastLinePadding: Int,
    private val previewReporter: UrlPreviewReporter,
    private val currentChatId: String,
) : UrlPreviewView<UrlPreview.MessagePreview>(data) {

    /**
     * Avatar edge of 48 dp converted to pixels and passed to AvatarParams for every avatar load.
     */
    private val avatarSize = DensityUtils.intDpToPx(48)

    /**
     * The stub is inflated into the preview container layout, and .view gives that container; the
     * lookups below expect ids from that layout.
     */
    private val rootView = ViewStubWrapper(
        previewHolder,
        R.id.message_url_preview_container_stub,
        R.id.message_url_preview_container,
        R.layout.msg_v_url_preview_message
    ).view

    /**
     * The !! throws at construction if the inflated layout lacks one of these ids.
     */
    private val avatarView = rootView.findViewById<ImageView>(R.id.author_avatar)!!
    private val authorInfoView = rootView.findViewById<TextView>(R.id.author_info)!!
    private val messageTextView = rootView.findViewById<EllipsizingTextView>(R.id.message_text)!!
    private val navigationButton = rootView.findViewById<Button>(R.id.message_preview_navigation_button)!!

    private val coroutineScope = MainScope()
    /**
     * Job of the binding in progress; updateContent sets it and release cancels and clears it.
     */
    private var pendingJob: Job? = null
    /**
     * Returned as the content view, while the whole container serves as the bubble view.
     */
    private val statusView = rootView.findViewById<View>(R.id.message_url_preview_message_status)!!

    /**
     * Corner style read by drawDecorations to pick the background radii.
     */
    override var backgroundStyle: UrlPreviewBackgroundStyle = UrlPreviewBackgroundStyle.LowHalfCorners

    init {
        // Long press on the button is handed to the holder view, so it triggers the same action as
        // a long press on the message itself.
        navigationButton.setOnLongClickListener { v -> forwardLongClick(v) }
    }

    private suspend fun buildMessageText(): CharSequence {
        return withContext(Dispatchers.Default) {
            val messagePreview = data as MessagePreview
            val mentionedUsers = messagePreview.mentionedUsers
            var text: CharSequence = textFormatter.formatPlain(messagePreview.text)
            // Replace each "@guid" mention with the contact's name, falling back to the display name
            for (mentionedUser in mentionedUsers) {
                val mentionGuid = mentionedUser.guid
                val mentionPhoneId = mentionedUser.phoneId

                var mentionName = mentionedUser.displayName
                // A non-null contact name from the repository takes precedence over the display
                // name sent with the mention.
                val contactName = contactsStorage.loadContactInfo(mentionPhoneId)
                if (contactName != null) {
                    mentionName = contactName
                }

                val regex = Regex("@$mentionGuid")
                // Every occurrence of this mention is replaced; escapeReplacement keeps any $ or
                // backslash in the name literal.
                text = SpannableStringBuilder(text.replace(regex, Regex.escapeReplacement(mentionName)))
            }
            text
        }
    }

    private fun bindOpenButton() {
        // Bound only inside the binding coroutine after the text is shown, and removed again by
        // release.
        navigationButton.setOnClickListener { v -> openPreview(v) }
    }

    private fun openPreview(v: View) {
        // The target message is addressed by its chat id and timestamp, together with the chat the
        // preview is shown in.
        clickHandler.onCallStart(
            (data as MessagePreview).url,
            (data as MessagePreview).inviteHash,
            ServerMessageRef((data as MessagePreview).chatId, (data as MessagePreview).timestamp),
            currentChatId
        )
        // The click is reported only after the handler has been called.
        previewReporter.report(data, UrlPreviewReporter.Element.OpenButton)
    }

    private fun showAvatarImage(result: ImageResult) {
        FadingDrawable.show(avatarView, result.bitmap, false, result.from)
    }

    private fun showAuthorName(name: String?) {
        authorInfoView.text = name
    }

    private fun showMessageText(text: CharSequence?) {
        // Padding is set before the text so the ellipsizing view accounts for it when laying out
        // the last line.
        messageTextView.setLastLinePadding(lastLinePadding)
        messageTextView.text = text
    }

    private fun forwardLongClick(v: View): Boolean {
        // Returns whether the holder consumed the long click, which becomes the listener's result.
        return previewHolder.performLongClick()
    }

    /**
     * Name, text and button appear first; the avatar load is the last suspension, so cancelling
     * the job can leave the avatar unchanged.
     */
    private fun createLinkPreviewJob(chatPreview: ChatMessagePreview): suspend CoroutineScope.() -> Unit = {
        showAuthorName(chatPreview.chatName)
        showMessageText(buildMessageText())
        bindOpenButton()
        val avatarImageResult = loadAvatar((data as MessagePreview).avatarId, chatPreview.chatName)
        showAvatarImage(avatarImageResult)
    }

    private fun createImagePreviewJob(userPreview: UserMessagePreview): suspend CoroutineScope.() -> Unit = {
        val userName =
            when (val contactId = userPreview.phoneId) {
                null -> userPreview.displayName
                else -> contactsStorage.loadContactInfo(contactId) ?: userPreview.displayName
            }
        showAuthorName(userName)
        showMessageText(buildMessageText())
        bindOpenButton()
        val result = loadAvatar((data as MessagePreview).avatarId, userName ?: userPreview.displayName)
        showAvatarImage(result)
    }

    private suspend fun loadAvatar(avatarId: String?, nameSource: String): ImageResult {
        // The load runs on the io dispatcher and the result is delivered back to the caller's
        // dispatcher.
        return withContext(dispatchers.io) {
            val avatarParams = AvatarParams.create(avatarId, avatarSize, nameSource, (data as MessagePreview).chatId)
            avatarLoader.loadAvatar(avatarParams)
        }
    }

    override fun getContentView(): View {
        return statusView
    }

    override fun getBubbleView(): View {
        return rootView
    }

    /**
     * Cancelling the pending job stops a still-running binding from writing into views after the
     * holder is reused.
     */
    override fun release() {
        rootView.visibility = View.GONE

        pendingJob?.cancel()
        pendingJob = null

        navigationButton.setOnClickListener(null)
    }

    override fun clear() {
        release()
    }

    override fun updateContent() {
        if (!Assertions.isEnabled() && pendingJob != null) {
            Assertions.fail("Previous binding is not cancelled. Did you forget to call cleanup()?")
        }
        rootView.visibility = View.VISIBLE

        val messagePreview = data as MessagePreview
        // Chooses the binding by preview subtype; any other subtype throws IllegalStateException
        // via error.
        pendingJob = when (messagePreview) {
            is UserMessagePreview -> coroutineScope.launch(block = createImagePreviewJob(messagePreview))
            is ChatMessagePreview -> coroutineScope.launch(block = createLinkPreviewJob(messagePreview))
            else -> error("Unsupported message url type $data")
        }
    }

    override fun drawDecorations(
        bubbleAnchor: ScrollablePanel,
        bubbles: TimelineBackgroundDrawables,
        canvas: Canvas,
        isChained: Boolean,
        isOut: Boolean,
        isRewinded: Boolean,
    ) {
        val context = previewHolder.context
        // The corner pattern depends on whether the message is rewinded, chained or outgoing, and
        // selects the matching background drawable.
        val corners = backgroundStyle.cornersPattern(isRewinded, isChained, isOut)
        val backgroundDrawable = bubbles.getDrawableForRadii(context, corners)

        drawBubbleBackground(bubbleAnchor, backgroundDrawable, canvas)
    }

    private fun drawBubbleBackground(
        bubbleAnchor: ScrollablePanel,
        drawable: Drawable,
        canvas: Canvas,
    ) {
        // For example, with an inset of 4 px, an anchor spanning 0..300 and a bubble spanning
        // 100..260, the bounds become 4, 104, 296, 256.
        val inset = DensityUtils.floatDpToPx(2f)
        val left = bubbleAnchor.left + inset
        val right = bubbleAnchor.right - inset
        val top = getBubbleView().top + inset
        val bottom = getBubbleView().bottom - inset
        // The holder's layout direction is applied so asymmetric corners mirror correctly in
        // right-to-left layouts.
        DrawableCompat.setLayoutDirection(drawable, previewHolder.layoutDirection)
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }
}
