/*
 * A timeline row for image messages that sizes and loads the image only once layout reports the
 * space available. Binding installs a position callback, and that callback measures the image,
 * builds the viewer info and hands a loader request to the base class. A click opens the viewer
 * only after that info exists. A file progress subscription marks the row selected on a download
 * error. The loadRequested, imageViewerInfo and progressSubscription fields are reset on bind and
 * unbind so a recycled row starts clean.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.graphics.drawable.Drawable
import android.view.View
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setVisible
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.chat.ChatInputListener as ChatItemView
import com.yandex.messaging.internal.view.chat.PositionListener
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import app.common.SizeCalculator
import app.support.isRtl
import messaging.gallery.CornerRadii
import subscriptions.Subscription2

internal abstract class ImageMessageItemView(
    isOutgoing: Boolean,
    itemView: View,
    dependencies: TimelineDependencies
) : ImageMessageViewHolder(
    isOutgoing, itemView, dependencies
), FileProgressObservable.Listener {
    private val fileProgressObservable: FileProgressObservable = dependencies.fileProgressObservable

    private val imageSizeCalculator: SizeCalculator = dependencies.imageSizeCalculator

    /**
     * Subtracted from the width the layout reports before the image is measured, so the image fits
     * inside the bubble padding.
     */
    private val bubbleOffsets: Int = itemView.getResources().getDimensionPixelSize(
        R.dimen.chat_image_bubble_offsets
    )

    private val gifIndicator: View = ViewCompat.requireViewById(messageContainer, R.id.gif_indicator)

    /**
     * Exposed as statusPresenter and built with this holder's scope.
     */
    private val bubbleConfig: TimelineRequestController.DefaultTimelineRequestController =
        TimelineRequestController.DefaultTimelineRequestController(dependencies, getScope())
    /**
     * Makes the loading callback act once per binding even when layout reports its position many
     * times.
     */
    private var loadRequested = false

    /**
     * Kept so unbind can close it.
     */
    private var progressSubscription: Subscription2? = null

    /**
     * Stays null until the loading callback runs; until then a non-sending click does nothing.
     */
    private var imageViewerInfo: ImageViewerInfo? = null

    init {
        imageView.setOnClickListener {
            // A message still being sent takes the generic click path and never opens the viewer.
            if (isSending()) {
                handleClick()
                return@setOnClickListener
            }
            if (getChatActions() == null || imageViewerInfo == null) {
                return@setOnClickListener
            }
            val ref = createMessageRef()
                ?: return@setOnClickListener
            getChatActions()?.let { actions ->
                actions.onImageOpen(imageView, getChatId()!!, imageViewerInfo!!, ref)
            }
        }
        // Long clicks are accepted or rejected by the base class rule.
        imageView.setOnLongClickListener { canLongClick() }
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        super.bind(cursor, state)
        // Clears state left from an earlier binding of this recycled holder.
        loadRequested = false
        imageViewerInfo = null
        imageView.setTransitionName(null)
        val data = cursor.messageData as ImageMessageData
        // The GIF badge is shown only for animated images smaller than 10 MB
        gifIndicator.setVisible(
            data.animated && data.fileSize < 10 * 1024 * 1024
        )
        // The cast throws if the row's root view is not a ChatItemView.
        val chatItemView = itemView as ChatItemView
        chatItemView.attachInputView(imageView)
        // Without a file id or name there is nothing to load, so the callback only resizes the
        // view and no viewer info is built.
        if (data.fileId == null || data.fileName == null) {
            imageView.onViewLimitedCallback = (object : PositionListener {
                override fun onPositionChanged(restoreBasePosition: Int) {
                    // For example, 1000 px reported with 40 px of bubble offsets is measured as
                    // 960 px against the image's own width and height.
                    val size = imageSizeCalculator.measure(
                        restoreBasePosition - bubbleOffsets,
                        data.width, data.height
                    )
                    val params = imageView.getLayoutParams()
                    params.width = size.x
                    params.height = size.y
                    imageView.setLayoutParams(params)
                }
            })
        } else {
            imageView.onViewLimitedCallback = (object : PositionListener {
                override fun onPositionChanged(restoreBasePosition: Int) {
                    // Later position changes neither resize the view nor reload the image until
                    // the next bind.
                    if (loadRequested) {
                        return
                    }
                    loadRequested = true
                    val imageUrl = MessengerImageUriHandler.createUri(data.fileId)
                    val size = imageSizeCalculator.measure(
                        restoreBasePosition - bubbleOffsets,
                        data.width, data.height
                    )
                    // Built from the same measured size as the load request.
                    imageViewerInfo = ImageViewerInfo.fromUrl(
                        MessengerImageUriHandler.createUri(data.fileId), data.animated,
                        getLocalMessageRef(), data.width, data.height, data.fileName,
                        data.fileSource, size.x, size.y, data.fileId, data.fileSize
                    )
                    // The transition name comes from the viewer info, and bind resets it to null.
                    imageView.setTransitionName(if (imageViewerInfo != null) imageViewerInfo!!.name else null)
                    // Animated images also pass the file size to the loader; static ones do not.
                    val config = (
                            if (data.animated) MessageImageLoader.Request.createAnimated(
                                imageUrl,
                                size.x, size.y, data.fileSize, data.fileSource
                            )
                            else MessageImageLoader.Request.createStatic(
                                imageUrl,
                                size.x, size.y, data.fileSource
                            )
                            )
                    setLoaderConfiguration(config)
                }
            })
        }
        val fileMsgId: String? = data.fileId
        // Progress is only watched for messages that still exist and carry a file.
        if (fileMsgId != null && !cursor.isDeleted) {
            progressSubscription =
                fileProgressObservable.subscribe(fileMsgId, this)
        }
    }

    /**
     * Subclasses may override this; the default is true.
     */
    protected open val shouldClipContent: Boolean
        get() = true

    override fun unbind() {
        super.unbind()
        // Closing and clearing the subscription stops status callbacks from reaching a row that
        // now shows another message.
        if (progressSubscription != null) {
            progressSubscription?.close()
            progressSubscription = null
        }
        loadRequested = false
    }

    override fun onStateChanged(isGroupStart: Boolean, isGroupEnd: Boolean) {
        // Corners follow the row's position in its message group, mirrored for right-to-left
        // layouts.
        imageView.setCornerRadiiDp(getCornerRadii(isGroupStart, isGroupEnd))
    }

    override fun createBackground(bubbles: TimelineBackgroundDrawables,
                                  isGroupStart: Boolean,
                                  isGroupEnd: Boolean
    ): Drawable {
        // The bubble drawable depends on group position, direction, whether attachments are
        // decorated, and the bubble shape.
        return bubbles.selectDrawable(
            isGroupStart,
            isGroupEnd,
            isOutgoing(),
            attachmentsController.isDecorated(),
            bubbleShape()
        )
    }

    /**
     * Only status changes matter to this row.
     */
    override fun onProgress(bytesRead: Long, totalBytes: Long) {
        // Noop
    }

    override fun onStatus(status: FileProgressObservable.Listener.Status) {
        val isImageDownloaded: Boolean = this.isImageLoaded
        // An UNKNOWN status is ignored while the image is not yet loaded; once it is loaded, any
        // status is applied.
        if (!isImageDownloaded && status == FileProgressObservable.Listener.Status.UNKNOWN) {
            return
        }
        // Selection is true only for ERROR, so every other status that gets here clears it; a
        // loaded image getting UNKNOWN, for example, becomes unselected.
        super.setSelected(status == FileProgressObservable.Listener.Status.ERROR)
    }

    override val statusPresenter: TimelineRequestController
        get() = bubbleConfig

    private fun getCornerRadii(isGroupStart: Boolean, isGroupEnd: Boolean): CornerRadii {
        val roundRadii: CornerRadii = createCornerRadii(isGroupStart, isGroupEnd)
        // Subclasses describe left-to-right corners, and this flips them for right-to-left
        // layouts.
        return if (itemView.isRtl()) roundRadii.mirrored() else roundRadii
    }

    protected abstract fun createCornerRadii(isGroupStart: Boolean, isGroupEnd: Boolean): CornerRadii
}
