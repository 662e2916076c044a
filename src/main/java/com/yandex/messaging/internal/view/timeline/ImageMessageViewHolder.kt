/*
 * Base holder for timeline messages whose content is an image. It wires the image view and
 * progress indicator into a MessageImageLoader that loads only tiny GIFs, uses timeline
 * compression and shows the invisibility badge, and it exposes the image view as the item's
 * content view. On bind it passes the viewed flag to the loader and feeds the cursor to the
 * attachments controller. Unbind clears the error state and releases attachments; recycle cancels
 * the load and resets the view. Subclasses push a loader Request through setLoaderConfiguration
 * and can read whether the image has loaded.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.view.View
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.views.LimitedRoundImageView

abstract class ImageMessageViewHolder(
    isTappable: Boolean,
    itemView: View,
    dependencies: TimelineDependencies
) : TimelineMessageHolder(isTappable, itemView, dependencies) {
    protected val imageView: LimitedRoundImageView = ViewCompat.requireViewById(itemView, R.id.dialog_item_image)
    private val cornerRadius: Int = 10
    private val progressIndicator: ProgressIndicator = ViewCompat.requireViewById(itemView, R.id.progress_indicator)
    /**
     * The tap handler returns true only while isViewed() is false and the holder is tappable; in
     * that case it asks the chat actions to retry the local message, and it still returns true
     * when there is no local message ref.
     */
    private val imageLoader = MessageImageLoader(
        imageView,
        progressIndicator,
        imageManager,
        dependencies.reporter,
        dependencies.experimentConfig,
        onTap = {
            if (!isViewed() && isTappable) {
                getLocalMessageRef()?.let { getChatActions().onRetryMessage(it) }
                true
            } else {
                false
            }
        },
        MessageImageLoader.GifLoadingStrategy.ONLY_TINY,
        MessageImageLoader.GifCompressStrategy.TIMELINE,
        showInvisibilityBadge = true
    )

    /**
     * Bubble setup runs once per holder, not per bind: the time and status stand over the image, on the
     * status view's selected background.
     */
    init {
        bubbleHelper.select()
    }

    override fun bind(cursor: MessageCursor, selectionState: MessageViewHolder.MessageState) {
        super.bind(cursor, selectionState)
        // isViewed() is read after super.bind, and the progress indicator goes back to its initial
        // state only for rows where it is false.
        imageLoader.setViewed(isViewed())
        if (!isViewed()) {
            progressIndicator.showInitial()
        }
        attachmentsController.bind(getUiConfig(), cursor, getChatActions())
    }

    override fun bindSenderName(isOwn: Boolean, senderName: String?) {
        val contentDescription = buildAccessibilityLabel(
            itemView.context.getString(R.string.messenger_message_with_image),
            isOwn,
            senderName
        )

        imageView.contentDescription = contentDescription
    }

    override fun unbind() {
        getItemViewHelper().setErrorState(false)
        attachmentsController.release()

        super.unbind()
    }

    override fun onRecycle() {
        // The load is cancelled before the image view is reset, so the loader is stopped before
        // the view is cleared for reuse.
        imageLoader.cancel()
        imageView.reset()
        super.onRecycle()
    }

    fun setLoaderConfiguration(configuration: MessageImageLoader.Request) {
        imageLoader.applyConfiguration(configuration)
    }

    override val itemContentView: View get() = imageView

    /**
     * The top margin is cornerRadius, a fixed 10.
     */
    override val topMarginPx: Int get() = cornerRadius

    override fun createChatRequest(): ChatTimeline = chatDependencies.viewsRefresher

    override fun isSwipeable() = attachmentsController.isDecorated()

    /** Whether the image has loaded (a failed or pending load has not). */
    protected val isImageLoaded: Boolean get() = imageLoader.isLoaded
}
