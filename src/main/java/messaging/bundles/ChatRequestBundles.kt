/*
 * Rebuilds a ChatRequest from whichever chat key a bundle carries, returning null when it has none
 * so that callers choose their own fallback or failure.
 */
package messaging.bundles

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest

/**
 * Allows to reuse code about ChatRequest from different bundle providers.
 */
object ChatRequestBundles {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatRequest? {
        // REQUEST_ID takes precedence; the older id keys are checked after it
        BundleCompat.getParcelable(bundle, "Chat.REQUEST_ID", ChatRequest::class.java)?.let { return it }
        val chatId = bundle.getString("Chat.CHAT_ID")
        val userId = bundle.getString("Chat.BOT_ID")
        // A chat id wins over a bot id: with both Chat.CHAT_ID="c" and Chat.BOT_ID="u" present,
        // the result is fromChatId("c").
        if (chatId == null && userId != null) {
            return ChatIdMapper.fromUserId(userId)
        } else if (chatId != null) {
            return ChatIdMapper.fromChatId(chatId)
        }

        // Invite hash and then alias are tried only when neither id key is present.
        val inviteHash = bundle.getString("Chat.INVITE_HASH")
        if (inviteHash != null) {
            return ChatIdMapper.fromInviteHash(inviteHash)
        }

        val alias = bundle.getString("Chat.ALIAS")
        if (alias != null) {
            return ChatIdMapper.fromAlias(alias)
        }

        return null
    }
}
