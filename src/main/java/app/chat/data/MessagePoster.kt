package app.chat.data

import analytics.NavigationSource
import app.messaging.factory.SeenMarkerSender
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.SeenMarkerEntity
import com.yandex.messaging.internal.net.NetworkClient
import com.yandex.messaging.internal.net.NoInternetException
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

/**
 * Per-chat service of the chat component (ChatComponent2.pinnedMessages()): marks the chat unread
 * from a message on. Written from its caller, ServerMessageFetchAction ("mark unread" in the chat
 * menu, the thread list and the message menu): the chat's seen marker moves back to just before
 * the message (the chat's last message when no message is given), under the next owner seen-marker
 * version, which the server and ChatUpdater take as newer than a later marker of an older version.
 */
class MessagePoster @Inject constructor(
    private val chat: PersistentChat,
    private val appDatabase: AppDatabase,
    private val cacheStorage: MessengerCacheStorage,
    private val seenMarkerSender: SeenMarkerSender,
    private val networkClient: NetworkClient,
) {
    /**
     * Fails with NoInternetException, marking nothing, when there is no connection. The marker is
     * kept by SeenMarkerSender and sent again until the server acknowledges it.
     */
    fun fetchMessage(
        messageRef: ServerMessageRef?,
        source: NavigationSource,
        onResult: (Result<Unit>) -> Unit,
    ): Cancellable {
        if (!networkClient.isConnected()) {
            onResult(Result.failure(NoInternetException()))
            return Cancellable.empty()
        }
        val timestamp = messageRef?.timestamp ?: cacheStorage.getLastMessageTimestamp(chat.chatInternalId)
        val current = appDatabase.chatsExtraDao().getSeenMarkerVersion(chat.chatInternalId)
        seenMarkerSender.saveSeenMarker(
            SeenMarkerEntity(
                chat.chatId,
                (timestamp - 1).coerceAtLeast(0),
                0,
                (current?.ownerSeenMarkerVersion ?: 0) + 1,
            )
        )
        onResult(Result.success(Unit))
        return Cancellable.empty()
    }
}
