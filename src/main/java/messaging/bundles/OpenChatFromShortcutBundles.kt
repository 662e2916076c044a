/*
 * Converts the shortcut open-chat action to and from a Bundle keyed by chat or user id, with
 * helpers that build a plain OpenChat and pick its navigation flag.
 */
package messaging.bundles

import android.os.Bundle
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.navigation.lib.NavFlag

object OpenChatFromShortcutBundles {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagingAction.OpenChatFromShortcut? {
        // CHAT_ID wins over USER_ID; with neither, the result is null.
        val request = bundle.getString("Chat.CHAT_ID")?.let {
            ChatIdMapper.fromChatId(it)
        } ?: run {
            bundle.getString("Chat.USER_ID")?.let {
                ChatIdMapper.fromUserId(it)
            }
        }

        return request?.let {
            MessagingAction.OpenChatFromShortcut(it)
        }
    }

    @JvmStatic
    fun toBundle(shortcut: MessagingAction.OpenChatFromShortcut): Bundle = Bundle().apply {
        // Other request types write no key, and fromBundle reads that empty bundle as null.
        when (val request = shortcut.chatRequest) {
            is ExistingChatRequest -> putString("Chat.CHAT_ID", request.getChatId())
            is PrivateChatRequest -> putString("Chat.USER_ID", request.userId)
        }
    }

    @JvmStatic
    fun getNavFlag(chat: MessagingAction.OpenChat): NavFlag = when {
        // SINGLE_TOP only when neither a server message ref nor an open target is set; either one
        // makes it DEFAULT.
        chat.messageRef == null && chat.chatOpenTarget == null ->
            NavFlag.SINGLE_TOP
        else ->
            NavFlag.DEFAULT
    }

    @JvmStatic
    fun toOpenChat(shortcut: MessagingAction.OpenChatFromShortcut) =
        MessagingAction.OpenChat(shortcut.chatRequest)
}
