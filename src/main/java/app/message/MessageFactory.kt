/*
 * Builds MessageDraft instances for sending. Every create method requires the main thread, and
 * each gets a fresh random UUID as its message id, either directly or through createMessage.
 * fromEntity rebuilds a draft from stored OutgoingMessageParams and keeps the stored id.
 * withAttachments rebuilds a media draft after its files are uploaded: the content goes through a
 * private visitor that writes the uploaded file details into that same content object and returns
 * it. Sticker and div content are rejected there with IllegalArgumentException.
 */
package app.message

import analytics.NavigationSource
import app.common.ThreadUtils
import app.outgoing.OutgoingMessageParams
import app.platform2.UuidUtils
import assertions.Assertions
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.entities.DivMessageData
import com.yandex.messaging.internal.entities.EmptyMessageData
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.net.file.UploadedFile
import com.yandex.messaging.internal.pending.OutgoingAttachment
import javax.inject.Inject

class MessageFactory @Inject constructor() {

    /**
     * Keeps the id, payload, reply, mentions, forwards and callbackData of the original, takes
     * source and isDeferred from the arguments, and clears attachments because the uploaded file
     * details now live in the message data.
     */
    fun withAttachments(
        originalMessage: MessageDraft,
        attaches: List<UploadedFile>,
        source: NavigationSource,
        isDeferred: Boolean,
    ): MessageDraft {
        // This is a precondition: non-media content would fail the cast on the next line anyway.
        Assertions.assertTrue(originalMessage.messageData is MediaMessageData)

        // For image, file, gallery and voice, the visitor returns the same instance it changed, so
        // the new draft shares its content object with originalMessage.
        val newMessageData = (originalMessage.messageData as MediaMessageData)
            .accept(AttachmentMessageHandler(attaches))
        return MessageDraft(
            messageId = originalMessage.messageId,
            messageData = newMessageData,
            payload = originalMessage.payload,
            attachments = null,
            replyToId = originalMessage.replyToId,
            mentionIds = originalMessage.mentionIds,
            forwardRefs = originalMessage.forwardRefs,
            source = source,
            isDeferred,
            callbackData = originalMessage.callbackData
        )
    }

    /* Caller thread must be main */
    fun createOutgoingMessage(
        messageData: MessageData,
        attachments: Array<OutgoingAttachment>?,
        forwardRefs: Array<ForwardMessageRef>?,
        source: NavigationSource,
        isDeferred: Boolean,
        isSensitive: Boolean,
        mentionIds: Array<String>?,
        customPayload: CustomPayload?,
    ): MessageDraft {
        val messageId = UuidUtils.randomUuid()
        ThreadUtils.requireMainThread()
        // Passed by position: replyToId is null, isSensitive fills sensitive and callbackData
        // keeps its null default.
        return MessageDraft(
            messageId, messageData,
            customPayload, attachments, null, mentionIds, forwardRefs, source, isDeferred, isSensitive
        )
    }

    /**
     * Reuses the stored message id and maps fields by position in the entity: sourceTag becomes
     * replyToId, ephemeral becomes isDeferred, autoTranslate becomes sensitive and
     * replyToMessageId becomes callbackData. This method does no main-thread check.
     */
    fun fromEntity(entity: OutgoingMessageParams) = MessageDraft(
        messageId = entity.messageId,
        messageData = entity.messageData,
        payload = entity.customPayload,
        attachments = entity.buildAttachments(),
        replyToId = entity.sourceTag,
        mentionIds = entity.mentionedUserIds,
        forwardRefs = entity.forwardedMessages,
        source = NavigationSource.resolve(entity.chatSource),
        isDeferred = entity.ephemeral,
        sensitive = entity.autoTranslate,
        callbackData = entity.replyToMessageId,
    )

    /* Caller thread must be main */
    fun createTextMessage(
        text: String?,
        urlPreviewDisabled: Boolean,
        mentionIds: Array<String>?,
        forwardRefs: Array<ForwardMessageRef>?,
        source: NavigationSource,
        isDeferred: Boolean,
        isSensitive: Boolean,
        customPayload: CustomPayload? = null,
        callbackData: String? = null
    ): MessageDraft? {
        ThreadUtils.requireMainThread()
        // A draft needs text or at least one forward. For example, text "" with no forwards
        // returns null, but text "" with one forward goes on with empty content.
        if ((text == null || text.isEmpty()) && (forwardRefs == null || forwardRefs.isEmpty())) {
            return null
        }
        // Non-empty text gives TextMessageData; null or empty text gives EmptyMessageData, which
        // carries only the forwards.
        val messageData = text?.takeIf { it.isNotEmpty() }
            ?.run { TextMessageData(text) }
            ?: EmptyMessageData()
        // The flag is only ever set to true here; when false, the content's own value is left as
        // it is.
        if (urlPreviewDisabled) {
            messageData.urlPreviewDisabled = true
        }

        // createMessage draws the id and checks the main thread again; reply and attachments stay
        // null.
        return createMessage(
            messageData,
            customPayload,
            mentionIds,
            forwardRefs,
            source,
            isDeferred,
            isSensitive,
            callbackData
        )
    }

    /* Caller thread must be main */
    fun createDataMessage(
        messageData: MessageData,
        source: NavigationSource,
        isDeferred: Boolean,
        isSensitive: Boolean,
        customPayload: CustomPayload?
    ): MessageDraft {
        val messageId = UuidUtils.randomUuid()
        ThreadUtils.requireMainThread()
        return MessageDraft(
            messageId, messageData,
            customPayload, null, null, null, null, source, isDeferred, isSensitive
        )
    }

    /* Caller thread must be main */
    fun createPlainMessage(
        messageData: MessageData,
        source: NavigationSource,
        customPayload: CustomPayload?
    ): MessageDraft {
        val messageId = UuidUtils.randomUuid()
        ThreadUtils.requireMainThread()
        // Plain messages are never deferred or sensitive and carry no attachments, reply, mentions
        // or forwards.
        return MessageDraft(
            messageId, messageData,
            customPayload, null, null, null, null, source, false, false
        )
    }

    /* Caller thread must be main */
    fun createMessage(
        messageData: MessageData,
        customPayload: CustomPayload?,
        mentionIds: Array<String>?,
        forwardRefs: Array<ForwardMessageRef>?,
        source: NavigationSource,
        isDeferred: Boolean = false,
        isSensitive: Boolean = false,
        callbackData: String? = null,
    ): MessageDraft {
        val messageId = UuidUtils.randomUuid()
        ThreadUtils.requireMainThread()
        return MessageDraft(
            messageId, messageData,
            customPayload, null, null, mentionIds, forwardRefs, source, isDeferred, isSensitive, callbackData
        )
    }

    /* Caller thread must be main */
    fun createCallbackMessage(
        messageData: MessageData,
        mentionIds: Array<String>?,
        source: NavigationSource,
        callbackData: Any? = null
    ): MessageDraft {
        // The untyped callbackData goes into a new CustomPayload. The draft's own callbackData
        // field stays null, and a null argument means no payload. Sensitive stays false.
        val customPayload = callbackData?.let {
            CustomPayload().apply {
                setCallbackData(it)
            }
        }
        val messageId = UuidUtils.randomUuid()
        ThreadUtils.requireMainThread()
        return MessageDraft(
            messageId = messageId,
            messageData = messageData,
            payload = customPayload,
            attachments = null,
            replyToId = null,
            mentionIds = mentionIds,
            forwardRefs = null,
            source = source,
            isDeferred = false
        )
    }

    /**
     * Each visit fills the given media data from the uploaded files and returns the same instance;
     * the list order must match the order of the content.
     */
    private class AttachmentMessageHandler(
        private val attaches: List<UploadedFile>
    ) : MediaMessageData.MessageHandler<MessageData> {

        override fun visitImage(imageMessageData: ImageMessageData): MessageData {
            // An image takes exactly one upload; its name, id, size, dimensions and animated flag
            // are copied.
            Assertions.assertTrue(attaches.size == 1)

            attaches[0].run {
                imageMessageData.type = 1
                imageMessageData.fileName = info().fileName
                imageMessageData.fileId = fileId()
                imageMessageData.width = info().width
                imageMessageData.height = info().height
                imageMessageData.animated = info().isAnimated()
                imageMessageData.fileSize = info().size
            }
            return imageMessageData
        }

        override fun visitFile(fileMessageData: FileMessageData): MessageData {
            // A file takes exactly one upload; only size, name and id are copied.
            Assertions.assertTrue(attaches.size == 1)

            attaches[0].run {
                fileMessageData.type = 6
                fileMessageData.size = info().size
                fileMessageData.fileName = info().fileName
                fileMessageData.fileId = fileId()
            }
            return fileMessageData
        }

        /**
         * Sticker and div return Nothing: reaching them always throws, so withAttachments cannot
         * be used for these kinds.
         */
        override fun visitSticker(stickerMessageData: StickerMessageData): Nothing {
            // not supported
            throw IllegalArgumentException("incorrect message type 'sticker'")
        }

        override fun visitGallery(galleryMessageData: GalleryMessageData): MessageData {
            // Uploads are matched to gallery items by index. With items [a, b] and attaches [f0,
            // f1], a gets f0's name, size, id and dimensions, and b gets f1's.
            Assertions.assertTrue(attaches.size == galleryMessageData.items.size)

            for (i in galleryMessageData.items.indices) {
                val item = galleryMessageData.items[i]
                // Each item is replaced by a new Item around a copy of its image; copy keeps every
                // image and fileInfo field that is not named here.
                galleryMessageData.items[i] = PlainMessage.Item(item.image.run {
                    copy(
                        fileInfo = fileInfo.copy(
                            name = attaches[i].info().fileName,
                            size = attaches[i].info().size,
                            id2 = attaches[i].fileId()
                        ),
                        width = attaches[i].info().width,
                        height = attaches[i].info().height,
                        animated = attaches[i].info().isAnimated()
                    )
                })
            }

            return galleryMessageData
        }

        override fun visitDiv(divMessageData: DivMessageData): Nothing {
            // not supported
            throw IllegalArgumentException("incorrect message type 'div'")
        }

        override fun visitVoice(voiceMessageData: VoiceMessageData): MessageData {
            // A voice message takes one upload and gets only its file name and id; size is not
            // copied.
            Assertions.assertEquals("Voice message should have single attachment", 1, attaches.size)

            attaches[0].run {
                voiceMessageData.fileName = info().fileName
                voiceMessageData.fileId = fileId()
            }
            return voiceMessageData
        }
    }
}
