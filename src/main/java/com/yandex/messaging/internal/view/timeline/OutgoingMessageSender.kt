/*
 * Turns composer input into outgoing messages and queues them through ChatActions: text,
 * attachment batches, polls and stickers. Each send method builds message data and lets
 * MessageFactory wrap it with forwarding, mention, deferred, silent and payload options. Every
 * method except sendText enqueues the result as pending for the injected chatRequest. Attachments
 * are split into images and files. Images become gallery or single image messages, each file
 * becomes its own message, and FileSourceHandler stamps the file source onto image, file and
 * gallery data.
 */
package com.yandex.messaging.internal.view.timeline

import analytics.NavigationSource
import android.text.TextUtils
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.attach.toOutgoingAttachment
import app.common.ThreadUtils
import debug.Assertions
import javax.inject.Inject
import app.message.MessageFactory

class OutgoingMessageSender @Inject constructor(
    private val chatRequest: ChatRequest,
    private val outgoingMessageFactory: MessageFactory,
    private val actions: ChatActions
) {
    fun sendText(
        text: String?,
        deferred: Boolean,
        mentionIds: Array<String>?,
        forwardRefs: Array<ForwardMessageRef>?,
        forwardSource: NavigationSource,
        silent: Boolean,
        customPayload: CustomPayload?
    ) {
        // A null message from the factory means nothing is sent. The literal false sits where
        // sendMessage passes hiddenForModeration.
        val message = outgoingMessageFactory.createTextMessage(
            text,
            deferred,
            mentionIds,
            forwardRefs,
            forwardSource,
            silent,
            false,
            customPayload
        ) ?: return
        // Unlike the other senders, this uses the default enqueue, which takes no chatRequest.
        actions.enqueueMessageDefault(message)
    }

    fun sendAttachments(
        attachments: List<AttachInfo>,
        text: String?,
        mentionIds: Array<String>?,
        forwardRefs: Array<ForwardMessageRef>?,
        forwardSource: NavigationSource,
        deferred: Boolean,
        silent: Boolean,
        fileSource: Int?,
        customPayload: CustomPayload?
    ) {
        // Must be called on the main thread.
        ThreadUtils.requireMainThread()
        // An empty attachment list sends nothing, not even the text.
        if (attachments.isNotEmpty()) {
            val handler = FileSourceHandler(fileSource)
            // Images (per isImage) keep their order and are handled first. Everything else is sent
            // afterwards as separate file messages.
            val (photosAndVideos, files) = attachments.partition { it.isImage() }
            // A single image goes into a gallery only when the text can be sent with it as a caption.
            if (photosAndVideos.size > 1 || photosAndVideos.size == 1 && !photosAndVideos[0].isAnimated() && !TextUtils.isEmpty(
                    text
                )
            ) {
                // A gallery message takes at most 10 images.
                photosAndVideos.chunked(10).forEachIndexed { i, chunk ->
                    val galleryItems = chunk.map {
                        PlainMessage.Item(
                            image = PlainMessage.Image(
                                fileInfo = PlainMessage.FileInfo(
                                    name = it.fileName
                                ),
                                width = it.width,
                                height = it.height
                            )
                        )
                    }
                    // Upload attachments are built in the same order as galleryItems, so the two
                    // arrays line up by index.
                    val outgoingAttachments = chunk.map { it.toOutgoingAttachment() }
                    val galleryMessageData = GalleryMessageData().apply {
                        // Only the first chunk carries the caption. For example, 23 images with
                        // text give galleries of 10, 10 and 3, and only the first has text.
                        this.text = if (i == 0) text else null
                        this.items = galleryItems.toTypedArray()
                    }
                    // Stamps fileSource onto every item's file info before the message is created.
                    val handledMessageData = galleryMessageData.accept(handler)
                    val message = outgoingMessageFactory.createOutgoingMessage(
                        handledMessageData,
                        outgoingAttachments.toTypedArray(),
                        forwardRefs,
                        forwardSource,
                        deferred,
                        silent,
                        mentionIds,
                        customPayload
                    )
                    actions.enqueueMessagePending(chatRequest, message)
                }
            } else if (photosAndVideos.size == 1) {
                // Reached for one image with no text, or one animated image. An animated image
                // with text is sent as a plain image, and the text goes in a separate message.
                val photoOrVideo = photosAndVideos[0]
                val messageData = ImageMessageData(photoOrVideo.fileName)
                    .apply {
                        width = photoOrVideo.width
                        height = photoOrVideo.height
                        fileName = photoOrVideo.fileName
                    }
                    .accept(handler)
                // Mentions are passed as null here because they travel with the separate text
                // message, if there is one.
                val message = outgoingMessageFactory.createOutgoingMessage(
                    messageData,
                    arrayOf(photoOrVideo.toOutgoingAttachment()),
                    forwardRefs,
                    forwardSource,
                    deferred,
                    silent,
                    null,
                    customPayload
                )
                if (!text.isNullOrEmpty()) {
                    // A non-animated image with text would have taken the gallery branch, so this
                    // one must be animated.
                    Assertions.assertTrue(photoOrVideo.isAnimated())
                    val textMessage = outgoingMessageFactory.createMessage(
                        TextMessageData(text),
                        customPayload,
                        mentionIds,
                        forwardRefs,
                        forwardSource,
                        deferred
                    )
                    // The text message is enqueued before the image, so the text comes first in
                    // the queue.
                    actions.enqueueMessagePending(chatRequest, textMessage)
                }
                actions.enqueueMessagePending(chatRequest, message)
            } else if (!text.isNullOrEmpty()) {
                val textMessage = outgoingMessageFactory.createMessage(
                    TextMessageData(text),
                    customPayload,
                    mentionIds,
                    forwardRefs,
                    forwardSource,
                    deferred
                )
                actions.enqueueMessagePending(chatRequest, textMessage)
            }
            // Each file gets its own message with no mentions and no text, whichever image branch
            // ran above.
            files.forEach { file ->
                val message = outgoingMessageFactory.createOutgoingMessage(
                    FileMessageData(file.fileName, file.size).accept(handler),
                    arrayOf(file.toOutgoingAttachment()),
                    forwardRefs,
                    forwardSource,
                    deferred,
                    silent,
                    null,
                    customPayload
                )
                actions.enqueueMessagePending(chatRequest, message)
            }
        }
    }

    fun sendMessage(
        text: String?,
        deferred: Boolean,
        mentionIds: Array<String>?,
        forwardRefs: Array<ForwardMessageRef>?,
        forwardSource: NavigationSource,
        silent: Boolean,
        hiddenForModeration: Boolean = false,
        customPayload: CustomPayload? = null,
        replyToId: String? = null
    ) {
        // Same as sendText, but it also passes hiddenForModeration and replyToId, and it enqueues
        // as pending for chatRequest. A null message from the factory sends nothing.
        val message = outgoingMessageFactory.createTextMessage(
            text,
            deferred,
            mentionIds,
            forwardRefs,
            forwardSource,
            silent,
            hiddenForModeration,
            customPayload,
            replyToId
        ) ?: return
        actions.enqueueMessagePending(chatRequest, message)
    }

    fun sendPoll(
        forwardSource: NavigationSource,
        question: String,
        options: List<String>,
        isAnonymous: Boolean,
        isMultiple: Boolean,
        deferred: Boolean,
        silent: Boolean,
        customPayload: CustomPayload?
    ) {
        // Must be called on the main thread.
        ThreadUtils.requireMainThread()
        // A new poll starts with a zeroed vote result: version 0, zero votes, and empty answers
        // and voters.
        val message = outgoingMessageFactory.createDataMessage(
            PollMessageData(
                question,
                options.toTypedArray(),
                isAnonymous,
                isMultiple,
                PollMessageData.VoteResult().apply {
                    version = 0
                    voteCount = 0
                    answers = intArrayOf()
                    voters = emptyArray<ReducedUserInfo>()
                },
                intArrayOf()
            ),
            forwardSource,
            deferred,
            silent,
            customPayload
        )
        actions.enqueueMessagePending(chatRequest, message)
    }

    fun sendSticker(
        packId: String,
        stickerId: String,
        forwardSource: NavigationSource,
        customPayload: CustomPayload?
    ) {
        // Stickers carry only the source and payload: there are no deferred, silent, mention or
        // forward options, and no main-thread check.
        val message = outgoingMessageFactory.createPlainMessage(
            StickerMessageData(stickerId, packId),
            forwardSource,
            customPayload
        )
        actions.enqueueMessagePending(chatRequest, message)
    }

    /**
     * Visitor that writes fileSource into media data and returns the same data object. Image, file
     * and gallery data get the source. Voice, sticker and div data pass through unchanged. A null
     * fileSource is written as null.
     */
    private class FileSourceHandler(private val fileSource: Int?) : MediaMessageData.MessageHandler<MessageData> {
        override fun visitImage(imageMessageData: ImageMessageData): MessageData {
            imageMessageData.fileSource = fileSource
            return imageMessageData
        }

        override fun visitFile(fileMessageData: FileMessageData): MessageData {
            fileMessageData.fileSource = fileSource
            return fileMessageData
        }

        override fun visitVoice(voiceMessageData: VoiceMessageData): MessageData {
            return voiceMessageData
        }

        override fun visitSticker(stickerMessageData: StickerMessageData): MessageData {
            return stickerMessageData
        }

        override fun visitGallery(galleryMessageData: GalleryMessageData): MessageData {
            // Items are rebuilt with copy at each nesting level, and the array is replaced, so
            // only fileInfo.source differs from the originals.
            galleryMessageData.items = galleryMessageData.items.map {
                it.copy(
                    image = it.image.copy(
                        fileInfo = it.image.fileInfo.copy(
                            source = fileSource
                        )
                    )
                )
            }.toTypedArray()
            return galleryMessageData
        }

        override fun visitDiv(divMessageData: DivMessageData): MessageData {
            return divMessageData
        }
    }
}
