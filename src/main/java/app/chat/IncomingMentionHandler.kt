/*
 * Updates a chat's personal mentions from each incoming server message. A message newer than the
 * chat's stored mention timestamp becomes a mention if it names the user's guid or the chat's
 * current profile id; otherwise its timestamp is removed from the mentions. Each handled message
 * runs inside a cache storage transaction that marks the chat changed and syncs.
 */
package app.chat

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

internal class IncomingMentionHandler @Inject constructor(
    private val persistentChat: PersistentChat,
    private val personalMentionsRepository: PersonalMentionsRepository,
    private val credentials: UserCredentials2,
    private val cacheStorage: MessengerCacheStorage,
    appDatabase: AppDatabase
) {

    private val chatsDao = appDatabase.chatsExtraDao

    private fun chatStorage() = cacheStorage.getChatByInternalId(persistentChat.chatInternalId)

    fun handleServerMessage(serverMessage: ServerMessage) {
        val mentions = serverMessage.mentionedUsers?.map { it.userId }
        val timestamp = serverMessage.serverMessageInfo.timestamp

        // A chat with no stored timestamp uses 0, so any positive timestamp is handled; with 500
        // stored, messages at 400 or 500 return early and 501 goes on.
        val lastHandledMentionTimestamp = chatsDao.getMentionTimestamp(persistentChat.chatInternalId) ?: 0L
        if (timestamp <= lastHandledMentionTimestamp) {
            return
        }

        cacheStorage.beginTransaction().use { transaction ->
            when {
                // A null mentionedUsers matches neither case and falls to removal; if the chat
                // storage is missing, the profile check looks for null in the id list.
                mentions != null && mentions.contains(credentials.guid) ||
                        mentions != null && mentions.contains(chatStorage()?.currentProfileId) -> {
                    personalMentionsRepository.addMentions(setOf(timestamp))
                }
                else -> {
                    // The repository ignores this unless that exact timestamp is already a
                    // mention.
                    personalMentionsRepository.removeMention(timestamp)
                }
            }
            // Reached after either branch, so the chat is marked changed even when the repository
            // changed nothing.
            transaction.markChatChanged(persistentChat.chatInternalId)
            transaction.syncAll()
        }
    }
}
