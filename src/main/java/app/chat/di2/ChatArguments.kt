package app.chat.di2

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Navigation arguments of the participants screen of one group or department of an organization,
 * within a chat: the chat, the group's key and name, and the organization it belongs to.
 */
class ChatArguments(
    override val source: NavigationSource,
    val chatId: String,
    val contentUuid: String,
    val title: String,
    val contentId: Long
) : ArgumentsBase() {

    override val key = KEY

    /** Restores arguments written by [toBundle]. */
    constructor(bundle: Bundle) : this(
        source = readSource(bundle),
        chatId = readString(bundle, CHAT_ID),
        contentUuid = readString(bundle, CONTENT_UUID),
        title = readString(bundle, TITLE),
        contentId = readLong(bundle, CONTENT_ID)
    )

    fun toBundle(): Bundle = createBundle().apply {
        putString(CHAT_ID, chatId)
        putString(CONTENT_UUID, contentUuid)
        putString(TITLE, title)
        putLong(CONTENT_ID, contentId)
    }

    companion object {
        const val KEY = "Messaging.Arguments.Key.GroupParticipants"
        private const val CHAT_ID = "Messaging.GroupParticipants.ChatId"
        private const val CONTENT_UUID = "Messaging.GroupParticipants.ContentUuid"
        private const val TITLE = "Messaging.GroupParticipants.Title"
        private const val CONTENT_ID = "Messaging.GroupParticipants.ContentId"
    }
}
