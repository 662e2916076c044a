/*
 * Decides, on the messenger logic looper only, whether a cached chat may be removed. canRemoveChat
 * reads the chat from MessengerCacheStorage and walks a fixed sequence of keep rules, two of them
 * switched by experiment flags, returning true only when no rule keeps the chat.
 */
package app.storage.factory

import android.os.Looper
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import experiments.ExperimentConfig
import features.isKeepChatsWithMessagesEnabled
import features.isRestrictedChatRemovalEnabled
import javax.inject.Inject
import javax.inject.Named
import util.Assertions

class ChatCacheEvictionPolicy @Inject constructor(
    @Named(value="messenger_logic") private val logicLooper: Looper,
    private val cacheStorage: MessengerCacheStorage,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * Construction must also happen on the logic looper, the same check canRemoveChat repeats on
     * each call.
     */
    init {
        Assertions.checkLooper(logicLooper, Looper.myLooper())
    }

    private fun isStoredInCache(chatInfo: ChatInfo): Boolean {
        return cacheStorage.hasChatMessages(PersistentChat.create(chatInfo))
    }

    fun canRemoveChat(chatId: String): Boolean {
        Assertions.checkLooper(logicLooper, Looper.myLooper())
        var chat = cacheStorage.getChatByChatId(chatId)
        // A chat not found in storage counts as removable.
        return if (chat == null) {
            true
        } else {
            if (chat.namespaceType > 0) {
                return false
            }
            if (chat.isChatWithBot) {
                return false
            }
            if (chat.isChannel) {
                return false
            }
            if (chat.isSupportChat) {
                return false
            }
            if (chat.hasParent) {
                return false
            }
            val addresseeId = chat.addresseeId
            // With the restriction flag on, only bot chats with an addressee get past this point,
            // so the isEvictable branch below matters only while the flag is off.
            if (isRestrictedChatRemovalEnabled(experimentConfig) && (!chat.isBot || addresseeId == null)) {
                return false
            }
            if (chat.isBot && addresseeId != null || chat.isEvictable()) {
                if (isKeepChatsWithMessagesEnabled(experimentConfig) && this.isStoredInCache(chat)) {
                    return false
                }
                if (addresseeId != null) {
                    if (cacheStorage.hasUser(addresseeId)) {
                        return false
                    }
                    if (cacheStorage.hasStoredGuid(addresseeId)) {
                        return false
                    }
                }
                // Example: a bot chat with an addressee, no cached messages, unknown user and
                // GUID, and not muted gives true; muting it alone gives false.
                if (!cacheStorage.isChatMuted(chatId)) return true
                return false
            }
            false
        }
    }
}
