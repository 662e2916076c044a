/*
 * Loads the image and gallery messages of one chat from the local cache and turns them into
 * photo-browser items for paging. The MediaMessagesLoader base class drives it. loadInitial asks
 * for an older page starting at the newest possible bound. queryMessages opens a storage cursor
 * over a range of messages, and readMessages flattens that cursor into items, expanding each
 * gallery into its images.
 */
package mediabrowser

import app.timeline.di.MessageBuilder
import chat.mediahistory.MediaMessagesLoader
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2

class ImageGalleryLoader(
    chatId: String,
    storage: MessengerCacheStorage,
    userScopeBridge: UserComponentScheduler,
    messageBuilder: MessageBuilder,
) : MediaMessagesLoader<PhotosBrowserItem>(chatId, storage, userScopeBridge, messageBuilder, true) {

    override fun getMessageTypes(): Array<RequestMessageType> =
        arrayOf(RequestMessageType.IMAGE, RequestMessageType.GALLERY)

    /**
     * These values are passed unchanged to getMessagesCursorByTypes together with the chat id and
     * the range.
     */
    private val columnIds = intArrayOf(1, 10)

    override fun loadInitial(callback: DataSource2.LoadCallback) {
        // Long.MAX_VALUE as the starting bound means no stored message lies beyond it, so the
        // first page begins at the newest end. 12 is the size requested.
        loadOlderPage(Long.MAX_VALUE, 12, callback)
    }

    override fun queryMessages(
        chat: ChatInfo,
        from: Long,
        to: Long,
        limit: Int
    ): List<PhotosBrowserItem> {
        // use closes the cursor after readMessages returns or throws, so no cursor stays open
        // across page loads.
        return getStorage().getMessagesCursorByTypes(
            chat.chatInternalId,
            from,
            to,
            limit,
            columnIds,
            isNewestFirst()
        ).use {
            readMessages(it)
        }
    }

    private fun readMessages(cursor: MessageCursor): List<PhotosBrowserItem> {
        val result = mutableListOf<PhotosBrowserItem>()
        // Rows are read by absolute position. A cursor with zero rows returns an empty list.
        for (i in 0 until cursor.count) {
            cursor.moveToPosition(i)
            val localMessageRef = cursor.localMessageRef
            // Rows without a local message ref are skipped entirely, because every item needs a
            // ref to point back to its message.
            if (localMessageRef != null) {
                val message = cursor.messageData

                // Message data that is neither an image nor a gallery adds nothing. The when has
                // no else branch.
                when (message) {
                    is ImageMessageData -> {
                        result.add(PhotosBrowserItem.fromMessageData(localMessageRef, message))
                    }

                    is GalleryMessageData -> {
                        // A gallery becomes one item per image, all sharing the gallery message's
                        // ref. For example, a gallery of images A, B, C adds items for C, B, A, in
                        // that order.
                        result.addAll(
                            message.items.reversed().map {
                                PhotosBrowserItem.fromImage(
                                    localMessageRef,
                                    it.image
                                )
                            }
                        )
                    }
                }
            }
        }
        return result
    }
}
