/*
 * Sends edits and deletions of existing chat messages as requests on a socket connection. Each
 * public method finds the stored message by its server reference and classifies it through a
 * DataTransform visitor. If the entry is already removed or empty, the method returns null and
 * sends nothing. Otherwise it builds a PlainMessage from the stored data, wraps it in a request
 * handler, and passes it to the connection, returning the Cancellable the connection gives back.
 * Each handler reports back to the ChatPresenter: onLoaded on success, onCleared on an error
 * response.
 */
package com.yandex.messaging.internal.authorized.chat

import app.alice.encoding.Connection
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.ChatPresenter
import com.yandex.messaging.internal.DataTransform
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.net.PushMessageHandler
import java.util.Date
import javax.inject.Inject
import util.Assertions

/**
 * timelineContext supplies chatId, used as the author and in reply refs, and chatInternalId, the
 * database key for stored refs. timelineReader maps a server ref to its stored message.
 * appDatabase is only read, to look up refs.
 */
class ChatMessageSender @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val timelineReader: MessageTextResolver,
    private val socketConnection: Connection,
    private val appDatabase: AppDatabase
) {
    /**
     * Request editing of a message
     */
    class EditMessageRequest(
        private val message: PlainMessage,
        private val callback: ChatPresenter
    ) : PushMessageHandler() {
        /**
         * The request carries only the prepared PlainMessage. Every edited field is already filled
         * in by editMessage before this handler is built.
         */
        override fun buildClientMessage(): ClientMessage = ClientMessage(
            plainMessage = message,
        )

        /**
         * Every error response first calls onCleared on the presenter and then returns true. The
         * error is marked as ignored rather than handled further here.
         */
        override fun shouldIgnoreResponse(errorResponse: PostMessageResponse): Boolean {
            callback.onCleared()
            return true
        }

        /**
         * A successful response tells the presenter through onLoaded; the response body is not
         * read.
         */
        override fun onSuccess(response: PostMessageResponse) {
            callback.onLoaded()
        }
    }

    /**
     * Request removing a Message from the Timeline
     */
    class DeleteMessageRequest(
        private val message: PlainMessage,
        private val callback: ChatPresenter
    ) : PushMessageHandler() {
        /**
         * Deletion wraps its PlainMessage the same way as an edit. The message has no text, so the
         * server can only tell which message it targets by author, timestamp and payloadId.
         */
        override fun buildClientMessage(): ClientMessage = ClientMessage(
            plainMessage = message,
        )

        /**
         * Error handling matches EditMessageRequest: onCleared is called and true is returned.
         */
        override fun shouldIgnoreResponse(errorResponse: PostMessageResponse): Boolean {
            callback.onCleared()
            return true
        }

        /**
         * A successful deletion calls onLoaded without inspecting the response.
         */
        override fun onSuccess(response: PostMessageResponse) {
            callback.onLoaded()
        }
    }

    /**
     * A ref that resolves to no stored message throws IllegalArgumentException instead of
     * returning null. A null return means the message is already gone and nothing was sent.
     */
    fun deleteMessage(deleteMessageRef: ServerMessageRef, callback: ChatPresenter): Cancellable? {
        val dataWrapper = timelineReader.findMessage(deleteMessageRef)
            ?: throw IllegalArgumentException("Required value was null.")

        // Only a live wrapper yields false. Removed and empty entries yield true, which triggers
        // the early return below.
        val deleted = dataWrapper.invokeNonNull(object : DataTransform {
            override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): Boolean = false

            override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): Boolean = true

            override fun handleEmpty(creationTime: Date): Boolean = true

            override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): Boolean? = null

            override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): Boolean? = null
        }) as Boolean

        if (deleted) {
            return null
        }

        // payloadId is read only after the check above, so the extractor's throwing branches for
        // removed and empty entries are not reached from here.
        val message = PlainMessage(
            author = timelineContext.chatId,
            timestamp = deleteMessageRef.timestamp,
            payloadId = dataWrapper.invokeNullable(object : PayloadIdExtractor {}) as String?
        )
        // The returned Cancellable comes from the connection and lets the caller abort the pending
        // request.
        return socketConnection.open(DeleteMessageRequest(message, callback))
    }

    /**
     * text and attaches replace the stored content. The gallery items, reply, payloadId, preview
     * setting and flag are copied from the stored message, so callers supply only the new content.
     */
    fun editMessage(
        editMessageRef: ServerMessageRef,
        text: String?,
        attaches: Array<String>?,
        callback: ChatPresenter
    ): Cancellable? {
        val dataWrapper = timelineReader.findMessage(editMessageRef)
            ?: throw IllegalArgumentException("Required value was null.")

        // Uses the same deleted check as deleteMessage. Removed or empty entries return null
        // before anything is built.
        val deleted = dataWrapper.invokeNonNull(object : DataTransform {
            override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): Boolean = false

            override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): Boolean = true

            override fun handleEmpty(creationTime: Date): Boolean = true

            override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): Boolean? = null

            override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): Boolean? = null
        }) as Boolean

        if (deleted) {
            return null
        }

        // Keeps the stored data only when it is a GalleryMessageData; every other kind of content
        // gives null, so no gallery is sent.
        val gallery = dataWrapper.invokeNullable(object : DataTransform {
            override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): GalleryMessageData? {
                val wire = dataWrapper.data
                if (wire is GalleryMessageData) {
                    return wire
                }
                return null
            }

            override fun handleEmpty(creationTime: Date): GalleryMessageData? = null

            override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): GalleryMessageData? = null

            override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): GalleryMessageData? = null

            override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): GalleryMessageData? = null
        }) as GalleryMessageData?

        val replyData = dataWrapper.invokeNullable(object : DataTransform {
            // The reply is taken from the live wrapper; every other kind of entry has no reply.
            override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): ReplyData? {
                return dataWrapper.reply
            }

            override fun handleEmpty(creationTime: Date): ReplyData? = null

            override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): ReplyData? = null

            override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): ReplyData? = null

            override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): ReplyData? = null
        }) as ReplyData?

        val refs: Array<MessageRef>? = replyData?.let {
            // A reply takes priority and becomes a single ref built from chatId and the reply's
            // timestamp; for example, a reply at timestamp 1700 gives one ref (chatId, 1700). The
            // database lookup runs only when there is no reply.
            arrayOf(MessageRef.make(timelineContext.chatId, it.timestamp))
        } ?: findMessageRefs(editMessageRef)

        // text is always sent, even when null, wrapped in PlainMessage.Text.
        val message = PlainMessage(
            author = timelineContext.chatId,
            timestamp = editMessageRef.timestamp,
            text = PlainMessage.Text(text = text),
            gallery = gallery?.let {
                // The new text is also used as the gallery caption, while the items stay as
                // stored. Editing a gallery therefore changes only its caption.
                PlainMessage.Gallery(
                    text = text,
                    items = it.items
                )
            },
            attaches = attaches,
            payloadId = dataWrapper.invokeNullable(object : PayloadIdExtractor {}) as String?,
            urlPreviewDisabled = dataWrapper.invokeNonNull(object : UrlPreviewDisabledExtractor {}) as Boolean,
            flag = dataWrapper.invokeNonNull(object : FlagExtractor {}) as Boolean,
            refs = refs
        )
        // Sent through the same connection as deletions; the presenter is told the outcome by the
        // handler callbacks.
        return socketConnection.open(EditMessageRequest(message, callback))
    }

    // Refs stored for the message at this timestamp, or null when there are none
    private fun findMessageRefs(ref: ServerMessageRef): Array<MessageRef>? {
        // Looks up refs by the chat's internal id and the edited message's timestamp. An empty
        // result becomes null rather than an empty array, so the message carries no refs.
        return appDatabase.messagesDao.findRefs(timelineContext.chatInternalId, ref.timestamp)
            .takeIf { it.isNotEmpty() }
            ?.map { it.toMessageRef() }
            ?.toTypedArray()
    }

    /**
     * Each extractor is an interface with default methods, created as an empty anonymous object at
     * the call site. Only a live wrapper gives a value; every other kind of entry throws
     * IllegalStateException.
     */
    private interface PayloadIdExtractor : DataTransform {

        override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): String? {
            return dataWrapper.data.payloadId
        }

        override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): String {
            throw IllegalStateException("unavailable")
        }

        override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): String {
            throw IllegalStateException("unavailable")
        }

        override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): String {
            throw IllegalStateException("unavailable")
        }

        override fun handleEmpty(creationTime: Date): String {
            throw IllegalStateException("unavailable")
        }
    }

    private interface UrlPreviewDisabledExtractor : DataTransform {
        override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): Boolean {
            // Assertions.verify checks that the wrapper is not marked deleted before its data is
            // read.
            Assertions.verify(!dataWrapper.isDeleted)
            // Comparing with true turns a missing value into false, so the result is never null.
            return dataWrapper.data.urlPreviewDisabled == true
        }

        override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): Boolean {
            throw IllegalStateException("unavailable")
        }

        override fun handleEmpty(creationTime: Date): Boolean {
            throw IllegalStateException("unavailable")
        }

        override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): Boolean {
            throw IllegalStateException("unavailable")
        }

        override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): Boolean {
            throw IllegalStateException("unavailable")
        }
    }

    private interface FlagExtractor : DataTransform {
        override fun handleWrapper(dataWrapper: MessageInfo, editable: Boolean): Boolean {
            // The flag sent with the edit is the wrapper's editTime, copied as stored.
            return dataWrapper.editTime
        }

        override fun handleRemoved(deletionTime: Date, data: RemovedMessageData): Boolean {
            throw IllegalStateException("unavailable")
        }

        override fun handleEmpty(creationTime: Date): Boolean {
            throw IllegalStateException("unavailable")
        }

        override fun handleTechBase(time: Date, data: TechBaseMessage, initiator: String, deleted: Boolean): Boolean {
            throw IllegalStateException("unavailable")
        }

        override fun handleUnsupported(time: Date, author: String?, data: UnsupportedMessageData): Boolean {
            throw IllegalStateException("unavailable")
        }
    }
}
