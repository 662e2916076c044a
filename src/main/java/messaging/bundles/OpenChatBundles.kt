/*
 * Converts the open-chat action, with its optional text, message references, flags and target, to
 * and from a Bundle. toBundle always stores the chat request under Chat.REQUEST_ID, which
 * ChatRequestBundles reads before any other chat key, and fromBundle reads each field back from
 * the key it was written to.
 */
package messaging.bundles

import android.os.Bundle
import androidx.core.os.BundleCompat
import android.os.Parcelable
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.timeline.ChatOpenTarget

object OpenChatBundles {

    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagingAction.OpenChat {
        // A bundle with no recognizable chat key still produces an action, using
        // ChatIdMapper.empty() instead of failing; absent boolean keys read as false and absent
        // string keys as null.
        return MessagingAction.OpenChat(
            ChatRequestBundles.fromBundle(bundle) ?: ChatIdMapper.empty(),
            text = bundle.getString("Chat.TEXT"),
            payload = bundle.getString("Chat.PAYLOAD"),
            messageRef = BundleCompat.getParcelable(bundle, "Chat.SERVER_MESSAGE_REF", ServerMessageRef::class.java),
            localMessageRef = BundleCompat.getParcelable(bundle, "Chat.LOCAL_MESSAGE_REF", LocalMessageRef::class.java),
            invite = bundle.getBoolean("Chat.INVITE"),
            join = bundle.getBoolean("Chat.JOIN"),
            botRequest = bundle.getString("Chat.BOT_REQUEST"),
            openSearch = bundle.getBoolean("Chat.OPEN_SEARCH"),
            fromNotification = bundle.getBoolean("Chat.OPENED_FROM_NOTIFICATION"),
            chatOpenTarget = ChatOpenTarget.fromValue(bundle.getString("Chat.CHAT_OPEN_TARGET")),
            supportContextJson = bundle.getString("Chat.SUPPORT_CONTEXT"),
            isFromPersonalInviteLink = bundle.getBoolean("Chat.PERSONAL_INVITE_LINK"),
        )
    }

    @JvmStatic
    fun toBundle(chat: MessagingAction.OpenChat): Bundle = Bundle().apply {
        putParcelable("Chat.REQUEST_ID", chat.chatRequest as Parcelable)
        putString("Chat.TEXT", chat.text)
        putString("Chat.PAYLOAD", chat.payload)
        putParcelable("Chat.SERVER_MESSAGE_REF", chat.messageRef)
        putParcelable("Chat.LOCAL_MESSAGE_REF", chat.localMessageRef)
        putBoolean("Chat.INVITE", chat.invite)
        putBoolean("Chat.JOIN", chat.join)
        putString("Chat.BOT_REQUEST", chat.botRequest)
        putBoolean("Chat.OPEN_SEARCH", chat.openSearch)
        putBoolean("Chat.OPENED_FROM_NOTIFICATION", chat.fromNotification)
        // The target is stored as its value string, or null when there is none, and fromBundle
        // turns it back with ChatOpenTarget.fromValue.
        putString("Chat.CHAT_OPEN_TARGET", chat.chatOpenTarget?.value)
        putString("Chat.SUPPORT_CONTEXT", chat.supportContextJson)
        putBoolean("Chat.PERSONAL_INVITE_LINK", chat.isFromPersonalInviteLink)
    }
}
