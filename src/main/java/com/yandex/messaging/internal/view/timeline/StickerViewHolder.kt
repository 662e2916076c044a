/*
 * Timeline holder for sticker messages, drawn without a bubble. bind reads the sticker message,
 * keeps its set id for clicks and builds an image URI from the sticker id. loadSticker takes a
 * bitmap for that URI from imageManager to use as a placeholder. It then hands the loader a static
 * request sized to the sticker dimension.
 */
package com.yandex.messaging.internal.view.timeline

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.internal.storage.MessageCursor

abstract class StickerViewHolder(
    isOutgoing: Boolean,
    itemView: View,
    dependencies: TimelineDependencies
) : ImageMessageViewHolder(isOutgoing, itemView, dependencies) {
    /**
     * Target size for the loader request, separate from the imageSize used for the placeholder
     * bitmap.
     */
    private val stickerSize =
        itemView.context.resources.getDimensionPixelSize(
            R.dimen.timeline_sticker_size
        )

    /**
     * Set in bind and read by the click listener, which asserts that it is not null.
     */
    private var stickerId: String? = null

    private val imageSize =
        itemView.resources.getDimensionPixelSize(
            R.dimen.emoji_sticker_image_height
        )


    init {
        imageView.setOnClickListener {
            // While the message is still sending, clicks go to handleClick; otherwise the set id
            // goes to onMentionClick, but only if chat actions exist.
            if (isSending()) {
                handleClick()
            } else if (getChatActions() != null) {
                getChatActions()?.onMentionClick(stickerId!!)
            }
        }
        imageView.setOnLongClickListener {
            // Returning true consumes the long press, so the press is handled only when
            // canLongClick allows it.
            return@setOnLongClickListener canLongClick()
        }
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    override fun isNoBubble() = true

    private fun loadBitmap(stickerId: String): Bitmap? {
        // The placeholder is requested at imageSize on both sides and fitted to the center.
        val uri = imageManager.load(stickerId)
                .width(imageSize)
                .height(imageSize)
                .scaleMode(ScaleMode.FIT_CENTER)
                .getResult()

        return uri?.bitmap
    }

    private fun loadSticker(id: String) {
        // A null result leaves the request without a placeholder.
        val bitmap = loadBitmap(id)?.let { BitmapDrawable(itemView.resources, it) }

        setLoaderConfiguration(
            MessageImageLoader.Request.createStatic(
                uri = id,
                width = stickerSize,
                height = stickerSize,
                source = null,
                placeholder = bitmap
            )
        )
    }

    override fun bind(value: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(value, state)

        val stickerMessage = value.messageData() as StickerMessageData
        stickerId = stickerMessage.setId
        // The URI is built from the message id, while stickerId holds the set id.
        loadSticker(MessengerImageUriHandler.createUri(stickerMessage.id))
    }
}
