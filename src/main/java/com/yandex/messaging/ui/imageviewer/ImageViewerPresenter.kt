/*
 * Supplies pages of gallery items for the image viewer. loadInitial delivers the preview or the
 * passed gallery directly, while queryMessages reads image and gallery messages between two
 * timestamps from the cache storage. Every image is wrapped into a GalleryItem with its message
 * actions, sender name and formatted date. The actions and the name depend on a chat scope built
 * lazily, once, from the chat state. loadInitial must run on the main thread and queryMessages off
 * it.
 */
package com.yandex.messaging.ui.imageviewer

import android.app.Activity
import app.common.DateFormatter
import app.common.ThreadUtils
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName
import app.di.ui.GalleryItem
import app.timeline.di.MessageBuilder
import chat.mediahistory.MediaMessagesLoader
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.chat.ChatComponent
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.paging.DataSource2
import java.util.concurrent.TimeUnit

internal class ImageViewerPresenter(
    private val activity: Activity,
    chatId: String,
    private val preview: ImageViewerInfo,
    private val gallery: List<ImageViewerInfo>,
    storage: MessengerCacheStorage,
    userScopeBridge: UserComponentScheduler,
    private val chatScopeFactory: ChatComponent.ComponentBuilder,
    private val dateFormatter: DateFormatter,
    private val actions: ImageViewerMessageActions?,
    messageBuilder: MessageBuilder,
    newestFirst: Boolean,
    private val userNameSyncProvider: UserNameResolver,
) : MediaMessagesLoader(
    chatId,
    storage,
    userScopeBridge,
    messageBuilder,
    newestFirst
) {
    /**
     * Builds each item's actions, sender name and date from the same info. Each of these may be
     * null, for instance when the info has no local message ref.
     */
    private fun List<ImageViewerInfo>.toGalleryItems(): List<GalleryItem> {
        return map { info ->
            GalleryItem(info, bindMessageActions(info), resolveUserName(info), formatDate(info))
        }
    }

    /**
     * Evaluated once on first use. When getChatState() returns null the scope stays null, and
     * every item then gets no actions and no sender name.
     */
    private val chatScope = lazy {
        getChatState()?.let {
            chatScopeFactory.bindStorage(PersistentChat.FACTORY.create(it))
        }
    }
    private val chatScopeValue get() = chatScope.value

    // message types for the filtered cursor query
    private val messageTypes = intArrayOf(1, 10)

    /**
     * Returns null when no actions were passed, the info has no ref, or there is no chat scope.
     * Otherwise, the mapper's update for the ref gets one ref cleared per disabled flag, and
     * forwardable follows the resend flag.
     */
    private fun bindMessageActions(info: ImageViewerInfo) =
        if (actions == null) null
        else info.localMessageRef?.let { ref ->
            chatScopeValue?.mapper?.buildMessageUpdate(ref)
        }?.apply {
            if (!actions.forward) {
                forwardRef = null
            }

            if (!actions.pin) {
                pinnedRef = null
            }

            if (!actions.reply) {
                reactionsRef = null
            }

            if (!actions.delete) {
                deleteRef = null
            }

            if (!actions.showMessage) {
                showRef = null
            }

            forwardable = actions.resend
        }

    private fun formatDate(info: ImageViewerInfo) =
        info.localMessageRef?.timestamp?.let { timestamp ->
            if (timestamp == 0L) null
            else dateFormatter.format(TimeUnit.MICROSECONDS.toSeconds(timestamp))
        }

    /**
     * The repository turns the ref into an id. The id is resolved through the name resolver and
     * rendered with the activity's resources.
     */
    private fun resolveUserName(info: ImageViewerInfo): String? = info.localMessageRef?.let { ref ->
        chatScopeValue?.repository?.resolveText(ref)
    }?.let { id ->
        val params = UserNameParams(id)
        userNameSyncProvider.resolve(params).resolveName(activity.resources)
    }

    /**
     * Walks every cursor row. An image message becomes one info, and a gallery message becomes one
     * info per item, all sharing that row's message ref. Other data types are skipped. The cursor
     * is closed here, so callers must not reuse it.
     */
    private fun readInfosFromCursor(cursor: MessageCursor): List<ImageViewerInfo> {
        val medias = mutableListOf<ImageViewerInfo>()
        val count = cursor.count
        for (i in 0 until count) {
            cursor.moveToPosition(i)

            val messageData = cursor.messageData
            if (messageData is ImageMessageData) {
                medias.add(
                    ImageViewerInfo.fromImageMessageData(
                        cursor.messageRef,
                        messageData
                    )
                )
            } else if (messageData is GalleryMessageData) {
                val items = messageData.items

                // When loading newest first, a gallery's items are reversed in place so they run
                // in the same direction as the messages.
                if (isNewestFirst) {
                    items.reverse()
                }

                medias.addAll(items.map { item ->
                    ImageViewerInfo.fromPlainMessageImage(
                        cursor.messageRef,
                        item.image
                    )
                })
            }
        }
        cursor.close()
        return medias
    }

    override fun loadInitial(callback: DataSource2.LoadCallback) {
        // Building the items here can also trigger creation of the lazy chat scope on the main
        // thread.
        ThreadUtils.requireMainThread()
        // The gallery already contains the preview when present; otherwise the preview alone is
        // delivered.
        val initial = if (gallery.isEmpty()) listOf(preview) else gallery
        callback.onResult(DataSource2.PageResult(initial.toGalleryItems(), true, true))
    }

    override fun getMessageTypes(): Array<RequestMessageType> {
        return arrayOf(
            RequestMessageType.IMAGE,
            RequestMessageType.GALLERY
        )
    }

    override fun queryMessages(
        chat: ChatInfo,
        fromTimestamp: Long,
        toTimestamp: Long,
        limit: Int
    ): List<GalleryItem> {
        // Reads storage directly, so it must run off the main thread. Each gallery row expands
        // into several items, so the returned list can be longer than the number of rows read.
        ThreadUtils.requireNotMainThread()
        return storage.getMessagesCursorFiltered(
            chat.chatInternalId,
            fromTimestamp,
            toTimestamp,
            limit,
            messageTypes,
            isNewestFirst
        ).let { cursor ->
            readInfosFromCursor(cursor)
        }.toGalleryItems()
    }
}
