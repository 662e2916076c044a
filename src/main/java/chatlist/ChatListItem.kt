/*
 * Holds one chat-list row as an immutable value, with a few values derived once at construction:
 * two flag checks through GarvoNor and a mapping of chatId through ChatIdMapper. Equality, hashing
 * and the string form use only the eight constructor values.
 */
package chatlist

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.entities.GarvoNor

class ChatListItem(
    val chatId: String,
    private val internalId: Long,
    val chatName: String,
    val unseen: Int,
    private val pinned: Boolean,
    private val mute: Boolean,
    val addresseeId: String?,
    private val flags: Long
) {
    /**
     * Computed once here, so these stay in step with flags and chatId, which never change after
     * construction.
     */
    val isSecretFlag = GarvoNor.isSecret(this.flags)
    val isHiddenFlag = GarvoNor.isHidden(this.flags)
    val existingChatRequest = ChatIdMapper.fromChatId(chatId)
    val isPinned: Boolean
        @JvmName("isPinned")
        get() = pinned

    val isMute: Boolean
        @JvmName("isMute")
        get() = mute

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatListItem) return false

        if (chatId != other.chatId) return false
        if (internalId != other.internalId) return false
        if (chatName != other.chatName) return false
        if (unseen != other.unseen) return false
        if (pinned != other.pinned) return false
        if (mute != other.mute) return false
        if (addresseeId != other.addresseeId) return false
        if (flags != other.flags) return false

        return true
    }

    /**
     * Combines the same eight values as equals with the multiply-by-31 scheme. A null addresseeId
     * contributes 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = chatId.hashCode()
        result = 31 * result + internalId.hashCode()
        result = 31 * result + chatName.hashCode()
        result = 31 * result + unseen.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + mute.hashCode()
        result = 31 * result + addresseeId.hashCode()
        result = 31 * result + flags.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatListData(chatId=$chatId, internalId=$internalId, chatName=$chatName, unseen=$unseen, isPinned=$pinned, mute=$mute, addresseeId=$addresseeId, flags=$flags)"
    }
}
