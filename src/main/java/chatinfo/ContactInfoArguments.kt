/*
 * Carries the contact info screen's navigation arguments and round-trips them through a Bundle.
 * toBundle and the bundle constructor use the same two keys, so a written bundle reads back into
 * equal values.
 */
package chatinfo

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase
import com.yandex.messaging.action.MessagingAction

data class ContactInfoArguments(
    override val source: NavigationSource,
    val sourceChatId: String?,
    val userId: String,
) : ArgumentsBase() {

    override val key: String = "Messaging.Arguments.Key.ContactInfo"
    /**
     * Built from an action there is no source chat, so sourceChatId is null.
     */
    constructor(source: NavigationSource, action: MessagingAction.ContactInfo) : this(source, null, action.userId)
    constructor(bundle: Bundle) : this(
        ArgumentsBase.sourceFrom(bundle),
        bundle.getString("Messaging.Arguments.SourceChatId"),
        ArgumentsBase.stringFrom(bundle, "Messaging.Arguments.ChatId")
    )

    fun toBundle() = createBundle().apply {
        // userId is stored under the ChatId key, which the bundle constructor reads back into
        // userId.
        putString("Messaging.Arguments.ChatId", userId)
        putString("Messaging.Arguments.SourceChatId", sourceChatId)
    }
}
