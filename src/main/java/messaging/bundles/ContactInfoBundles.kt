/*
 * Maps the contact info action to and from a Bundle, falling back to NoAction when no user id is
 * found.
 */
package messaging.bundles

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction

object ContactInfoBundles {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagingAction {
        bundle.getString("Chat.USER_ID")?.let { userId -> return MessagingAction.ContactInfo(userId) }
        // user_guid is read only when Chat.USER_ID is absent; toBundle never writes it.
        bundle.getString("user_guid")?.let { userId -> return MessagingAction.ContactInfo(userId) }

        return MessagingAction.NoAction
    }

    @JvmStatic
    fun toBundle(info: MessagingAction.ContactInfo) = Bundle().apply {
        putString("Chat.USER_ID", info.userId)
    }
}
