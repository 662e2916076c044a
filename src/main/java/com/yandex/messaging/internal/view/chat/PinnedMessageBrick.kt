/*
 * Shows a chat's pinned message as a bar with a preview image, a text line and an unpin button,
 * and scrolls the timeline to that message when the bar is tapped. While attached, the brick
 * observes chat info and subscribes to pinned-message updates. Each update is run through
 * PinnedMessageObserver, which binds text and image by message kind and reports whether the
 * message may be shown. Visibility depends on three pieces of shared state: the resolved
 * pinnedMessage, the show/hide flag and chatInfo, which also decides whether unpinning is offered.
 * Subscriptions and the pending image request are released on detach.
 */
package com.yandex.messaging.internal.view.chat

import theme.ThemeColors
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.attachments3.FileSupportChecker
import chatrights.ChatRights as ChatRights2
import app.chat.files.FileIconResolver
import app.common.FileUtils
import androidx.core.content.res.ResourcesCompat as DrawableResources
import com.yandex.alicekit.core.views.ImageViewUtils
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.images.ImageRequestBuilder
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.ChatEventSource
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.toUnreadCounterState
import com.yandex.messaging.internal.DataTransform
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.toPreviewText
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.view.timeline.ChatOpenTracker
import com.yandex.messaging.internal.view.timeline.RoundedImageLoader
import dagger.Lazy
import diskspace.ErrorIconBinder
import subscription.Subscription
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import experiments.ExperimentConfig
import result.Result2 as Result
import app.common.ThreadUtils

class PinnedMessageBrick @Inject constructor(
    private val actions: ChatActions,
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val imageManagerLazy: Lazy<ImageManager>,
    private val getChatInfoUseCase: ChatEventSource,
    private val messageObservable: EditableSpanHighlighter,
    private val chatPinnedMessageObservable: ChatSubscriptionManager,
    private val textFormatter: SpannableFormatter,
    private val chatTimelineLogger: ChatOpenTracker,
    private val fileIcons: FileIconResolver,
    private val experimentConfig: ExperimentConfig,
    private val mediaViewerManager: FileSupportChecker
) : Brick(), ChatSubscriptionManager.MessageListener {
    /**
     * Wraps the injected dagger Lazy so that the ImageManager is fetched only on the first
     * getImageManager call; pinnedImageLoader is handed the dagger Lazy directly instead.
     */
    private val imageManagerProvider: kotlin.Lazy<ImageManager> = lazy {
        imageManagerLazy.get()
    }

    /**
     * Tapping anywhere on the bar outside the unpin button goes to pinnedClicked.
     */
    private val rootView: View = inflate(activity, R.layout.msg_b_pinned_message).apply {
        setOnClickListener { pinnedClicked() }
    }
    private val unpinButton: View = rootView.findViewById<View>(R.id.unpin_button)!!.apply {
        setOnClickListener {
            unpinClicked()
        }
    }
    private val pinnedImage = rootView.findViewById<ImageView>(R.id.pinned_image)!!
    private val pinnedMessageText = rootView.findViewById<TextView>(R.id.pinned_message_text)!!

    /**
     * Stays null until the first successful chat info result and again after a failure; while null
     * the unpin button stays invisible.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * Set only by show and hide; it hides the bar even when a pinned message exists.
     */
    private var pinnedVisible = true
    /**
     * Holds only a message that bound successfully; null means the bar is gone.
     */
    private var pinnedMessage: MessageRefPair? = null

    private val pinnedImageLoader = RoundedImageLoader(activity, pinnedImage, imageManagerLazy)
    /**
     * Property initializers run in declaration order, so the layout has already been inflated and
     * looked up before this main-thread check runs.
     */
    init {
        ThreadUtils.requireMainThread()
    }

    private var scrollerHelper: ChatItemListener? = null
    private var pinnedSubscription: Subscription? = null
    private var messageSubscription: Subscription? = null
    /**
     * Kept so that a newer pinned message or detach can cancel a preview load that is still
     * running.
     */
    private var pinnedImageRequest: ImageRequestBuilder? = null

    fun show() {
        pinnedVisible = true
        updateVisibility()
    }

    fun setScrollerHelper(scrollerHelper: ChatItemListener) {
        this.scrollerHelper = scrollerHelper
    }

    fun hide() {
        pinnedVisible = false
        updateVisibility()
    }

    protected override fun getView(): View {
        return rootView
    }

    /**
     * Duplicate chat info results are dropped before they reach the handler, and the flow is
     * launched in the brick scope, so collection is tied to that scope.
     */
    override fun onBrickAttach() {
        super.onBrickAttach()
        getChatInfoUseCase.observe(chatRequest).distinctUntilChanged().onEach { result ->
            when (result) {
                is Result.Success<*> -> onChatInfoLoaded(result.value as ChatInfo)
                is Result.Failure<*> -> onChatInfoError()
            }
        }.launchIn(getBrickScope())
        // This brick is the listener, so pinned-message changes arrive in onMessage; the handle is
        // closed on detach or when chat info fails.
        pinnedSubscription = chatPinnedMessageObservable.subscribe(this, chatRequest)
    }

    /**
     * Releases everything opened during attach and binding: the pinned subscription, any pending
     * preview request, the span holder of the text and the rounded loader's state.
     */
    override fun onBrickDetach() {
        super.onBrickDetach()
        if (this.pinnedSubscription != null) {
            this.pinnedSubscription!!.close()
            this.pinnedSubscription = null
        }
        if (this.pinnedImageRequest != null) {
            this.pinnedImageRequest!!.cancel()
            this.pinnedImageRequest = null
        }
        if (this.messageSubscription != null) {
            this.messageSubscription!!.close()
            this.messageSubscription = null
        }
        pinnedImageLoader.reset()
    }

    /**
     * Binding happens inside tryResolvePinnedMessage, so the views are already filled in before
     * the visibility decision; a false result still clears pinnedMessage and hides the bar.
     */
    override fun onMessage(message: MessageRefPair?) {
        pinnedMessage =
            if (message == null || !tryResolvePinnedMessage(message)) null else message
        updateVisibility()
    }

    private fun getImageManager(): ImageManager =
        imageManagerProvider.value

    private fun onChatInfoLoaded(chatInfo: ChatInfo) {
        applyChatInfo(chatInfo)
    }

    private fun onChatInfoError() {
        clearChatInfo()
    }

    /**
     * Re-running the binding matters because file previews consult chatInfo, so a rights change
     * can switch a file icon to a real preview.
     */
    private fun applyChatInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
        updateVisibility()
        if (pinnedMessage != null) {
            loadPinnedMessage()
        }
    }

    /**
     * After a failure the pinned subscription is closed, so no further pinned updates arrive until
     * the brick is attached again.
     */
    private fun clearChatInfo() {
        chatInfo = null
        if (pinnedSubscription != null) {
            pinnedSubscription!!.close()
            pinnedSubscription = null
        }
        hide()
    }

    /**
     * Cancels the previous preview load first so that a slow response for an older message can't
     * overwrite the new one. The result is true only when handleWrapper ran and the data isn't
     * hidden by moderation.
     */
    private fun tryResolvePinnedMessage(message: MessageRefPair): Boolean {
        if (pinnedImageRequest != null) {
            pinnedImageRequest!!.cancel()
        }
        pinnedImageRequest = null
        return message.message.invoke(PinnedMessageObserver()) as Boolean
    }

    /**
     * The Boolean result is ignored here, so a rebind never clears pinnedMessage.
     */
    private fun loadPinnedMessage() {
        pinnedMessage?.message?.invoke(PinnedMessageObserver())
    }

    /**
     * Null background or color explicitly clear the background and tint, so nothing carries over
     * from an earlier binding of the same ImageView.
     */
    private fun setPreviewImage(
        imageView: ImageView,
        image: Int,
        background: Int? = null,
        color: Int? = null,
        scaleType: ImageView.ScaleType =ImageView.ScaleType.CENTER) {

        imageView.setVisibility(View.VISIBLE)
        ImageViewUtils.setImageResource(imageView, image)
        imageView.setScaleType(scaleType)
        val iconBackground: Drawable? = if (background != null) DrawableResources.getDrawable(activity.getResources(),
            background, activity.getTheme()) else null
        imageView.setBackground(iconBackground)
        imageView.setBackgroundTintList( if (color != null) ColorStateList.valueOf(color) else null)
    }

    /**
     * A null preview id hides the image. Otherwise any previous image and background are cleared
     * and the scale type is set before the new request starts, so a stale picture never shows
     * while loading. The request is stored in pinnedImageRequest for later cancellation.
     */
    private fun loadPreviewImage(imageView: ImageView, previewId: String?, fileSource: Int?) {
        if (previewId == null) {
            imageView.setVisibility(View.GONE)
            return
        }
        imageView.setVisibility(View.VISIBLE)
        ImageViewUtils.setImage(imageView, null)
        imageView.setBackground(null)
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)

        val imageSize = activity.getResources()
            .getDimensionPixelSize(R.dimen.chat_pinned_message_image_size)
        val uri = MessengerImageUriHandler.createUri(previewId)
        val viewBinder = ErrorIconBinder(imageView, fileSource, experimentConfig)
        val request = getImageManager().load(uri)
            .errorResId(imageSize)
            .fallbackResId(imageSize)
            .scaleMode(ScaleMode.CENTER_CROP)
        request.getUriForViewAndRequest(imageView, viewBinder)
        pinnedImageRequest = request
    }

    /**
     * Only the positive button calls actions.enqueueChatClear with the chat request; cancel just
     * dismisses the dialog.
     */
    private fun showUnpinDialog() {
        AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setMessage(R.string.unpin_message_dialog_text)
            .setPositiveButton(R.string.button_yes) { dialog: DialogInterface?, button: Int ->
                actions.enqueueChatClear(
                    chatRequest
                )
            }
            .setNegativeButton(R.string.button_cancel) { dialog: DialogInterface, which: Int -> dialog.cancel() }
            .show()
    }

    /**
     * Example: with a pinned message, pinnedVisible true and chatInfo null, the bar is shown with
     * the unpin button INVISIBLE. INVISIBLE keeps the button's space in the layout. Once chatInfo
     * arrives with the PinMessage right, or for a bot chat, the button becomes visible.
     */
    private fun updateVisibility() {
        if (pinnedMessage == null || !pinnedVisible) {
            rootView.setVisibility(View.GONE)
            return
        }
        var unpinVisible = false
        val chatInfo = chatInfo
        if (chatInfo != null) {
            unpinVisible =
                ChatRights2.fromFlags(chatInfo.rights).has(ChatRightsFlag.PinMessage)
                        || chatInfo.isBot
        }
        unpinButton.setVisibility(if (unpinVisible) View.VISIBLE else View.INVISIBLE)
        rootView.setVisibility(View.VISIBLE)
    }



    /**
     * Reached through data.accept in showMediaMessage; each visit method delegates to the bind
     * method for its media type.
     */
    private inner class MediaMessageHandler : MediaMessageData.MessageHandler<Unit?> {
        private val resources = activity.getResources()

        override fun visitImage(m: ImageMessageData) {
            bindImageMessage(m)
        }

        override fun visitVoice(m: VoiceMessageData) {
            bindVoiceMessage(m)
        }

        override fun visitSticker(m: StickerMessageData) {
            bindStickerMessage(m)
        }

        override fun visitDiv(m: DivMessageData)  {
            bindDivMessage(m)
        }

        override fun visitGallery(m: GalleryMessageData) {
            bindGalleryMessage(m)
        }

        override fun visitFile(m: FileMessageData) {
            bindFileMessage(m)
        }

        /**
         * Blank or null text falls back to the generic preview string, for example an empty div
         * text shows the type preview rather than an empty line.
         */
        fun bindDivMessage(divMessageData: DivMessageData) {
            val text = divMessageData.text
            val formattedText =
                if (!text.isNullOrEmpty()) textFormatter.formatPlain(text)
                else divMessageData.toPreviewText(resources)
            pinnedMessageText.setText(formattedText, TextView.BufferType.EDITABLE)
            pinnedImage.setVisibility(View.GONE)
        }

        /**
         * The extension is taken from the file name. If the resolver has no icon for it, the blank
         * file icon is used. The rounded loader gets the file id, the fallback icon and whether a
         * real preview is allowed.
         */
        fun bindFileMessage(fileMessageData: FileMessageData) {
            val fileSource = FileUtils.getFileExtension(fileMessageData.fileName)
            val iconRes = fileIcons.getIconForExtension(fileSource)
                ?.toInt() ?: FileIconResolver.getBlankIconRes()
            val canShowFilePreview = mediaViewerManager.canShowFilePreview(chatInfo, fileSource,
                fileMessageData.fileSource)

            // Chat rights are looked up only when the viewer supports the file
            val shouldShowPreviewIfPossible = canShowFilePreview
                    && chatInfo?.let { it.toUnreadCounterState() }?.allowsFilePreview() == true
                    && fileMessageData.fileId != null

            pinnedImage.setVisibility(View.VISIBLE)
            pinnedImageLoader.loadImage(fileMessageData.fileId, iconRes, shouldShowPreviewIfPossible)

            pinnedMessageText.setText(fileMessageData.fileName, TextView.BufferType.EDITABLE)
        }

        fun bindGalleryMessage(galleryMessageData: GalleryMessageData) {
            val preview = galleryMessageData.toPreviewText(resources)
            pinnedMessageText.setText(preview, TextView.BufferType.EDITABLE)
            // Gallery and image messages pass their file source to ErrorIconBinder, while stickers
            // pass null.
            loadPreviewImage(pinnedImage, galleryMessageData.previewId, galleryMessageData.previewFileSource())
        }

        fun bindImageMessage(imageMessageData: ImageMessageData) {
            val preview = imageMessageData.toPreviewText(resources)
            pinnedMessageText.setText(preview, TextView.BufferType.EDITABLE)
            loadPreviewImage(pinnedImage, imageMessageData.fileId, imageMessageData.fileSource)
        }

        fun bindStickerMessage(stickerMessageData: StickerMessageData) {
            val preview = stickerMessageData.toPreviewText(resources)
            pinnedMessageText.setText(preview, TextView.BufferType.EDITABLE)
            loadPreviewImage(pinnedImage, stickerMessageData.id, null)
        }

        fun bindVoiceMessage(voiceMessageData: VoiceMessageData) {
            val preview = voiceMessageData.toPreviewText(resources)
            pinnedMessageText.setText(preview, TextView.BufferType.EDITABLE)
            pinnedImage.setVisibility(View.GONE)
        }

    }

    /**
     * Only handleWrapper can return true; removed, unsupported, tech and empty messages return
     * false, so onMessage clears pinnedMessage and the bar disappears.
     */
    private inner class PinnedMessageObserver : DataTransform {

        override fun handleWrapper(dataWrapper: MessageInfo, createdToday: Boolean): Boolean {
            return bindMessage(dataWrapper)
        }

        override fun handleRemoved(
            sent: Date,
            data: RemovedMessageData
        ): Boolean {
            return false
        }

        override fun handleUnsupported(
            sent: Date,
            author: String?,
            data: UnsupportedMessageData
        ): Boolean {
            return false
        }

        override fun handleTechBase(
            sent: Date,
            data: TechBaseMessage,
            initiator: String,
            createdByMe: Boolean
        ): Boolean {
            return false
        }

        override fun handleEmpty(sent: Date): Boolean {
            return false
        }

    }

    /**
     * The deleted check comes first, so a deleted message shows the fixed string
     * messenger_forwarder_messages_text whatever its data type. Views are bound even for data
     * hidden by moderation; the return value then makes onMessage drop the message.
     */
    private fun bindMessage(messageInfo: MessageInfo): Boolean {
        val data = messageInfo.getData()
        when {
            messageInfo.isDeleted() -> {
                showForwardedText()
            }
            data is MediaMessageData -> {
                showMediaMessage(data)
            }
            data is PollMessageData -> {
                showPollMessage(data)
            }
            else -> {
                showTextMessage(data)
            }
        }
        return !data.hiddenByModeration
    }

    /**
     * The old span holder is closed before the text is replaced because it was created on the
     * previous editable text. Setting the text with BufferType.EDITABLE makes getEditableText
     * return the new Editable, which the new holder then uses.
     */
    private fun showTextMessage(data: MessageData) {
        pinnedImage.setVisibility(View.GONE)
        if (messageSubscription != null) {
            messageSubscription?.close()
            messageSubscription = null
        }
        val text = textFormatter.formatPlain(data.text.orEmpty())
        pinnedMessageText.setText(text, TextView.BufferType.EDITABLE)
        messageSubscription = messageObservable.createSpanHolder(
            pinnedMessageText.getEditableText(),
            EditableSpanHighlighter.spanCreator
        )
    }

    private fun showForwardedText() {
        pinnedImage.setVisibility(View.GONE)
        pinnedMessageText.setText(R.string.messenger_forwarder_messages_text)
    }

    private fun showMediaMessage(data: MediaMessageData) {
        data.accept(MediaMessageHandler());
    }

    /**
     * The poll title becomes the text, and a fixed poll icon is drawn on a circular background
     * tinted with the theme's secondary background color.
     */
    private fun showPollMessage(m: PollMessageData) {
        pinnedMessageText.setText(m.title, TextView.BufferType.EDITABLE)
        val context = rootView.getContext()
        setPreviewImage(
            pinnedImage, R.drawable.msg_ic_user_poll_18, R.drawable.msg_bg_circle,
            ThemeColors.resolveColor(
                context,
                R.attr.messagingCommonBackgroundSecondaryColor
            )
        )
    }

    /**
     * Does nothing without a pinned message or before setScrollerHelper has been called; otherwise
     * it logs the source and asks the helper to scroll to the item keyed by the pinned ref's
     * timestamp.
     */
    private fun pinnedClicked() {
        val pinnedMessage = pinnedMessage ?: return
        scrollerHelper?.let {
            chatTimelineLogger.reportSource("timeline pinned")
            it.onItemId(pinnedMessage.ref.timestamp)
        }
    }

    private fun unpinClicked() {
        showUnpinDialog()
    }

}
