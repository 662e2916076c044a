/*
 * Models a link preview as one of several sealed variants and builds the right one from a
 * GetUrlPreviewResponse. fromResponse checks the response's sections in a fixed order: video
 * source, site preview, chat, message, then user. The first section present wins, so a response
 * carrying several sections yields a single preview. Message previews become either user-authored
 * or chat-authored, and their common fields live in MessagePreview.
 */
package urlpreview

import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse

sealed class UrlPreview(
    val url: String,
) {
    class VideoPreview(
        url: String,
        val title: String?,
        val description: String?,
        val width: Int?,
        val height: Int?,
        val imageSource: String?,
        val videoSource: String,
    ): UrlPreview(url)

    class SitePreview(
        url: String,
        val title: String?,
        val description: String?,
        val turboLink: String?,
        val width: Int?,
        val height: Int?,
        val imageSource: String?,
    ) : UrlPreview(url) {
        /**
         * True only when an image source and both dimensions are present and each dimension is
         * strictly above 300, so 301x400 counts as large and 300x400 does not.
         */
        fun hasLargeImage(): Boolean {
            return imageSource != null && width != null && height != null && width > 300 && height > 300
        }
    }

    class ChatPreview(
        url: String,
        val chatId: String,
        val inviteHash: String?,
        val chatName: String,
        val description: String?,
        val avatarId: String?,
        val memberCount: Int?,
    ): UrlPreview(url)

    /**
     * fromResponse only ever creates its two subclasses, UserMessagePreview and
     * ChatMessagePreview.
     */
    sealed class MessagePreview(
        url: String,
        val text: String,
        val timestamp: Long,
        val mentionedUsers: List<MentionedUser>,
        val avatarId: String?,
        val chatId: String,
        val inviteHash: String?,
    ): UrlPreview(url) {
        data class MentionedUser(
            val guid: String,
            val phoneId: String,
            val displayName: String,
        )
    }

    class UserMessagePreview(
        url: String,
        text: String,
        timestamp: Long,
        mentionedUsers: List<MentionedUser>,
        avatarId: String?,
        chatId: String,
        inviteHash: String?,
        private val userGuid: String,
        val phoneId: String?,
        val displayName: String,
        private val gender: String?,
    ): MessagePreview(url, text, timestamp, mentionedUsers, avatarId, chatId, inviteHash)

    class ChatMessagePreview(
        url: String,
        text: String,
        timestamp: Long,
        mentionedUsers: List<MentionedUser>,
        avatarId: String?,
        chatId: String,
        inviteHash: String?,
        val chatName: String,
    ): MessagePreview(url, text, timestamp, mentionedUsers, avatarId, chatId, inviteHash)

    class UserPreview(
        url: String,
        val guid: String,
        val displayName: String,
        val avatarId: String?,
        val phoneId: String?,
        private val gender: String?,
        val lastSeen: Long?,
    ): UrlPreview(url)

    companion object {
        fun fromResponse(response: GetUrlPreviewResponse): UrlPreview? {
            // A missing url gives null even when a preview section is present, including in the
            // video branch, which does not use sourceUrl.
            val sourceUrl = response.url ?: return null
            when {
                // This check comes before the plain preview check, so a preview with a video
                // source becomes a VideoPreview and one without falls through to SitePreview.
                response.preview?.video?.source != null -> {
                    // Video previews use the video source as their url
                    return response.preview?.run {
                        // Because run is inline, each return null here exits fromResponse itself
                        // rather than just the lambda.
                        VideoPreview(response.preview?.video?.source ?: return null, title, description, image?.width, image?.height, image?.source, video?.source ?: return null)
                    }
                }
                response.preview != null -> {
                    return response.preview?.run {
                        SitePreview(sourceUrl, title, description, turboLink, image?.width, image?.height, image?.source)
                    }
                }
                response.chat != null -> {
                    return response.chat?.run {
                        ChatPreview(sourceUrl, chatId, inviteHash, chatName, description, avatarId, memberCount)
                    }
                }
                response.message != null -> {
                    return response.message?.run {
                        // A missing mention list becomes an empty list, so mentionedUsers is never
                        // null on the built preview.
                        val mentions = mentionedUsers?.map {
                            MessagePreview.MentionedUser(it.guid, it.phoneId, it.displayName)
                        } ?: emptyList()
                        // If the message has a user, it becomes a UserMessagePreview. If not, the
                        // elvis builds a ChatMessagePreview from the chat's avatar and name.
                        user?.run {
                            UserMessagePreview(sourceUrl, text, timestamp, mentions, avatarId, chat.chatId, chat.inviteHash, guid, phoneId, displayName, gender)
                        } ?: ChatMessagePreview(sourceUrl, text, timestamp, mentions, chat.avatarId, chat.chatId, chat.inviteHash, chat.chatName)
                    }
                }
                response.user != null -> {
                    // lastSeen arrives in milliseconds and is kept in seconds
                    return response.user?.run {
                        // Integer division truncates, so 1500 becomes 1 and 999 becomes 0. A null
                        // lastSeen stays null.
                        UserPreview(sourceUrl, guid, displayName, avatarId, phoneId, gender, lastSeen?.div(1000))
                    }
                }
                else -> return null
            }
        }
    }
}
