/*
 * Two write paths store fetched messages in the current chat from ChatInfoSource. A forwarded
 * message is stored under the version carried by its BindingModel key, while an ordinary message
 * is stored under its own version.
 */
package app.chat.history

import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.profile.ProfileCoroutineScope
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Writes messages to the cache storage within the context of the profile coroutine scope.
 */
class MessageCacheWriter @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val cacheStorage: MessengerCacheStorage,
    private val profileCoroutineScope: ProfileCoroutineScope,
) {
    suspend fun writeForwardedMessage(
        forwardMessageKey: BindingModel,
        reducedMessage: ReducedMessage
    ) {
        // Switching to the profile scope's context runs the write with that scope's dispatcher and
        // job instead of the caller's.
        withContext(profileCoroutineScope.coroutineContext) {
            // use closes the transaction even when the update throws, and syncAll is reached only
            // after the update returns normally.
            cacheStorage.beginTransaction().use { transaction ->
                transaction.updateMessageVersion(
                    timelineContext.chatId,
                    forwardMessageKey.version,
                    reducedMessage
                )
                transaction.syncAll()
            }
        }
    }

    suspend fun writeMessage(reducedMessage: ReducedMessage) {
        // Same transaction pattern as above, but through updateReducedMessage keyed by the
        // message's own version.
        withContext(profileCoroutineScope.coroutineContext) {
            cacheStorage.beginTransaction().use { transaction ->
                transaction.updateReducedMessage(
                    timelineContext.chatId,
                    reducedMessage.version,
                    reducedMessage
                )
                transaction.syncAll()
            }
        }
    }
}
