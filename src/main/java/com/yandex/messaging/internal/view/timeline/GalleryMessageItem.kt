/*
 * Binds a chat timeline row that shows an image gallery with an optional caption. On each bind the
 * holder creates a fresh caption presenter and fills the caption. It then fills the gallery,
 * capped at ten images, and installs an image click handler that either forwards to the row's
 * click handling or opens the image viewer. It subscribes to upload status while the message has a
 * preview id but no server reference. Subclasses supply corner radii through createRounds, which
 * are mirrored for right-to-left layouts and used both for the gallery's rounding and for the
 * background drawn behind small images. unbind undoes bind by disposing the presenter, releasing
 * attachments and closing the upload subscription.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.extension.view.isDirectChild
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.galleryview.GalleryView
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import debug.Assertions
import app.imageloader.ExperimentFlags
import messaging.gallery.CornerRadii
import messaging.gallery.GalleryAdapter
import messaging.gallery.GalleryViewHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import subscriptions.Subscription2
import app.support.isRtl

abstract class GalleryMessageItem internal constructor(
    enabled: Boolean,
    itemView: View,
    private val timelineIndex: Int,
    private val bubbleId: Int,
    private val dependencies: TimelineDependencies
) : TimelineMessageHolder(enabled, itemView, dependencies), FileProgressObservable.Listener {
    /**
     * Upper bound on the images handed to the gallery view; longer lists are cut in bindGallery.
     * The same value is returned by topMarginPx.
     */
    private val maxGalleryItems = 10

    private val galleryView: GalleryView
    private val galleryAdapter: GalleryAdapter
    private val messageText: TextView
    /**
     * Replaced on every bind and null before the first one, so bindText's update and the chat-info
     * callback do nothing until bind has run.
     */
    private var galleryPresenter: TextPresenter? = null
    /**
     * Set only when bind subscribes for upload status; unbind closes and clears it so a reused
     * holder stops receiving status for the old message.
     */
    private var progressSubscription: Subscription2? = null
    private val galleryBinder: TimelineRequestController.DefaultTimelineRequestController
    /**
     * True when the message has a quote reply or is locked; onDrawItem then uses radius type 2 for
     * both top corners.
     */
    private var isCompact = false
    private val fileProgressObservable: FileProgressObservable

    private var hasText = false

    /**
     * The adapter is created and attached once here and reused across binds; only its image click
     * handler is replaced on each bind.
     */
    init {
        galleryBinder = TimelineRequestController.DefaultTimelineRequestController(dependencies, getScope())
        fileProgressObservable = dependencies.fileProgressObservable()

        galleryView = ViewCompat.requireViewById(itemView, R.id.dialog_item_gallery)
        galleryAdapter = GalleryAdapter(
            imageManagerProvider,
            itemView.context,
            dependencies.experimentConfig(),
            dependencies.reporter
        )
        messageText = ViewCompat.requireViewById(itemView, R.id.gallery_message_text)

        galleryView.setGalleryAdapter(galleryAdapter)
        // The long click is consumed only when canLongClick() returns true.
        messageText.setOnLongClickListener { canLongClick() }
        messageText.setOnClickListener {
            handleClick()
        }
    }

    /**
     * Example: 14 items become copyOfRange(0, 10), keeping indices 0 to 9; 10 or fewer items are
     * passed unchanged.
     */
    private fun bindGallery(data: GalleryMessageData) {
        val items = data.items.let {
            when {
                it.size > maxGalleryItems -> it.copyOfRange(0, maxGalleryItems)
                else -> it
            }
        }
        galleryView.setItems(items, isViewed())
    }

    /**
     * Null or blank text hides the caption and tells bubbleHelper; otherwise the caption is shown
     * and the presenter made by bind is updated. bind passes maxBubbleWidth() as bubblePosition.
     */
    private fun bindText(data: MessageData, bubblePosition: Int) {
        if (data.text.isNullOrBlank()) {
            hasText = false
            messageText.visibility = View.GONE
            bubbleHelper.onTextHidden()
        } else {
            hasText = true
            messageText.visibility = View.VISIBLE
            bubbleHelper.onTextShown()
            // The caption takes the row's text colour (bubbleId).
            messageText.setTextColor(bubbleId)
            galleryPresenter?.apply {
                update(data, bubblePosition)
            }
        }
    }


    /**
     * Radii for the bubble given whether it is first and/or last, before any right-to-left
     * mirroring.
     */
    protected abstract fun createRounds(first: Boolean, last: Boolean): CornerRadii

    /**
     * Both onStateChanged and onDrawItem go through here, so the gallery's clipping and its drawn
     * background use the same mirrored radii.
     */
    private fun getBubbleRounds(first: Boolean, last: Boolean): CornerRadii {
        var rounds = createRounds(first, last)
        if (itemView.isRtl()) {
            rounds = rounds.mirrored()
        }
        return rounds
    }

    override fun createChatRequest(): ChatTimeline = chatDependencies.viewsRefresher

    override fun isSwipeable(): Boolean {
        return attachmentsController.isDecorated()
    }

    /**
     * The presenter must exist before bindText runs, and isCompact must be set before the row is
     * drawn, which is why these steps come in this order.
     */
    override fun bind(messages: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(messages, state)

        // The caption's links take the row's link colour (timelineIndex).
        messageText.setLinkTextColor(timelineIndex)

        val textHolder = TextPresenter(
            messageText,
            { canLongClick() },
            chatStorage,
            chatDependencies.spanCreator
        )
        galleryPresenter = textHolder
        suggestsProvider?.bind(messages, textHolder, chatDependencies)

        isCompact = hasQuoteReply || isMessageLocked
        // The cursor row must hold gallery data; any other type makes this cast throw.
        val data = messages.messageData as GalleryMessageData
        bindText(data, bubbleHelper.maxBubbleWidth())
        bindGallery(data)

        galleryAdapter.imageClickHandler = object : GalleryViewHolder.ImageClickHandler {
            override fun onImageClick(
                sourceView: ImageView,
                image: PlainMessage.Image,
                position: Int,
                thumbSize: Int
            ) {
                // While sending, a tap goes to the row's click handling; once viewed, it opens the
                // viewer; in any other state the tap does nothing.
                when {
                    isSending() -> handleClick()
                    isViewed() -> {
                        val imageInfo = ImageViewerInfo.fromPlainMessageImage(getLocalMessageRef(), image, position, thumbSize)
                        // Built from the full data.items rather than the ten shown, so the viewer
                        // gets every image; items for which no viewer info can be built are
                        // dropped.
                        val imageList = data.items.mapNotNull {
                            ImageViewerInfo.fromPlainMessageImage(getLocalMessageRef(), it.image)
                        }
                        // The viewer is not opened if either the chat id or a message reference is
                        // missing.
                        val chatId = getChatId() ?: return
                        val msgRef = createMessageRef() ?: return
                        getChatActions()?.onImageGalleryOpen(sourceView, chatId, imageInfo, imageList, msgRef)
                    }
                }
            }

            // An outgoing message that was not delivered is retried instead of being opened
            override fun isGifAutoplayEnabled() = when {
                // Returns true whenever a local reference exists, even if no chat actions are
                // available to retry with; without a reference it returns false.
                !isViewed() && isOutgoing() -> getLocalMessageRef()?.let { ref ->
                    getChatActions()?.onRetryMessage(ref)
                    true
                } ?: false
                else -> false
            }

            override fun onImageLongClick() = canLongClick()
        }
        val uploadId = data.previewId
        // Upload status is tracked only for a message with a preview id that has no server
        // reference yet.
        if (uploadId != null && messages.serverMessageRef == null) {
            progressSubscription = fileProgressObservable.subscribe(uploadId, this)
        }

        attachmentsController.bind(getUiConfig(), messages, getChatActions())

        // The flow runs in getScope(), and each emission updates the presenter's bot flag.
        getChatId()?.let { chatId ->
            chatDependencies.getChatInfoUseCase.observe(ChatIdMapper.fromChatId(chatId)).onEach {
                galleryPresenter?.setChatWithBot(it.isChatWithBot)
            }.launchIn(getScope())
        }
    }

    override fun canReply(): Boolean {
        return true
    }

    /**
     * Uses the caption text when it is visible and non-empty, otherwise a generic gallery string;
     * the label goes on whichever of the caption or gallery view is the visible content.
     */
    override fun bindSenderName(isAvatarShown: Boolean, senderName: String?) {
        val text: CharSequence? = messageText.text
        val description = when {
            messageText.visibility == View.VISIBLE && !text.isNullOrEmpty() -> messageText.text.toString()
            else -> itemView.context.getString(R.string.messenger_message_with_gallery)
        }.let {
            buildAccessibilityLabel(it, isAvatarShown, senderName)
        }
        when {
            messageText.visibility == View.VISIBLE -> messageText.contentDescription = description
            else -> galleryView.contentDescription = description
        }
    }

    /**
     * The subscription is nulled after closing so a repeated unbind does not close it twice.
     */
    override fun unbind() {
        super.unbind()
        galleryPresenter?.dispose()
        attachmentsController.release()
        progressSubscription?.close()
        progressSubscription = null
    }

    override fun onRecycle() {
        super.onRecycle()
        galleryView.recycle()
    }

    /**
     * Reapplies the rounds whenever the row's first/last position changes.
     */
    override fun onStateChanged(first: Boolean, last: Boolean) {
        galleryView.setRounds(getBubbleRounds(first, last))
    }

    override fun onDrawItem(canvas: Canvas, bubbles: TimelineBackgroundDrawables, first: Boolean, last: Boolean) {
        super.onDrawItem(canvas, bubbles, first, last)
        // A background is drawn behind the gallery only when the gallery reports a small image
        // height.
        galleryView.smallImageHeight?.let { galleryImageHeight ->
            Assertions.assertTrue(messageContainer.isDirectChild(galleryView))
            val bubbleRounds = getBubbleRounds(first, last)
            // Radius types of the two top corners follow the bubble; the bottom ones are always type 2
            val leftRadius = when {
                // Example: a top-left radius equal to innerRadiusSmall gives type 2; a larger one
                // gives 3 unless the bubble is compact.
                bubbleRounds.topLeft() == innerRadiusSmall || isCompact -> 2
                else -> 3
            }
            val rightRadius = when {
                bubbleRounds.topRight() == innerRadiusSmall || isCompact -> 2
                else -> 3
            }
            val radiusType = intArrayOf(leftRadius, rightRadius, 2, 2)
            val drawable = bubbles.getDrawableForRadii(itemView.context, radiusType)
            DrawableCompat.setLayoutDirection(drawable, itemView.layoutDirection)
            // Example: bubble left 40, right 300, padding 4, gallery top 100, height 200 give
            // bounds 44, 100, 296, 300.
            val left = bubbleBounds.left + galleryView.imagePadding
            val top = galleryView.top
            val right = bubbleBounds.right - galleryView.imagePadding
            val bottom = galleryView.top + galleryImageHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
        // The caption presenter draws over the bubble only while the formatting experiment is on.
        if (ExperimentFlags.isFormattingEnabled(dependencies.experimentConfig())) {
            galleryPresenter?.draw(canvas, bubbleBounds)
        }
    }

    protected fun hasTextContent() = hasText

    final override val topMarginPx: Int get() = maxGalleryItems

    protected fun isCompactBubble() = isCompact

    override val itemContentView: View
        get() = galleryView

    override fun createBackground(
        bubbles: TimelineBackgroundDrawables,
        first: Boolean,
        last: Boolean
    ): Drawable {
        // The background depends on group position, direction, decoration and whether suggestions
        // are visible.
        return bubbles.selectDrawable(first, last, isOutgoing(), attachmentsController.isDecorated(), isSuggestsVisible)
    }

    override val statusPresenter: TimelineRequestController
        get() = galleryBinder

    /**
     * Byte counts are ignored; only the status callback changes the row.
     */
    override fun onProgress(downloadedBytes: Long, totalBytes: Long) {}

    override fun onStatus(status: FileProgressObservable.Listener.Status) {
        // An UNKNOWN status is ignored for a message not yet viewed; any other status selects the
        // row only when it is ERROR and clears selection otherwise.
        if (!isViewed() && status == FileProgressObservable.Listener.Status.UNKNOWN) {
            return
        }
        super.setSelected(status == FileProgressObservable.Listener.Status.ERROR)
    }
}
