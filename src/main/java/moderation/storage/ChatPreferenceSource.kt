package moderation.storage

/**
 * The chat preferences store (table chat_preferences): whether the user approved a chat
 * (the spam mark). Written from its callers: ChatPreferenceDao implements the queries,
 * CacheBucketUpdater reads and writes through getPreference/setPreference.
 */
abstract class ChatPreferenceSource {
    abstract fun upsertChatPreference(chatId: String, approvedByMe: Boolean): Long

    abstract fun isApprovedByMe(chatId: String): Boolean

    fun getPreference(chatId: String): Boolean = isApprovedByMe(chatId)

    fun setPreference(chatId: String, approvedByMe: Boolean) {
        upsertChatPreference(chatId, approvedByMe)
    }
}
