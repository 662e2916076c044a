package app.book.model

import com.lanvivan.core.model.UserProfile
import java.io.Serializable
import java.util.Date

/**
 * Comment
 *
 * @property id comment identifier
 * @property uuid resource uuid
 * @property content message or comment itself
 * @property createdAt creation datetime
 * @property likesCount quantity of likes
 * @property likerAvatarUrls list of avatars' urls
 * @property isLiked is this comment liked by the current user? true/false
 * @property creator comment creator
 * @property parent parent reply's comment
 * @param isSendingFailed true when sending the comment failed.
 */
data class Comment(
    val id: Int,
    override val uuid: String,
    val content: String,
    val createdAt: Date,
    override val isLiked: Boolean,
    override val likesCount: Int,
    override val likerAvatarUrls: kotlin.collections.List<String> = emptyList(),
    val creator: UserProfile,
    val parent: Comment?,
    val isSendingFailed: Boolean = false,
    val localUuid: String = uuid
) : Resource2, Serializable, Likable, Reportable {

    data class List(
        val list: kotlin.collections.List<Comment> = emptyList(),
        val totalCount: Int = 0
    ) {

        fun updateOrAdd(comment: Comment): List {
            // A match on either uuid or localUuid counts, so a locally sent comment is replaced by
            // its server copy.
            if (this.list.any { it.uuid == comment.uuid || it.localUuid == comment.localUuid }) {
                val updatedComments = this.list.map {
                    if (it.uuid == comment.uuid || it.localUuid == comment.localUuid) {
                        comment
                    } else {
                        it
                    }
                }
                // Replacing keeps totalCount unchanged; only a new comment raises it.
                return List(list = updatedComments, totalCount = this.totalCount)
            }
            return add(comment)
        }

        /**
         * Decrements totalCount even when nothing matched, and drops every entry sharing either
         * id.
         */
        fun remove(comment: Comment): List {
            return List(
                list = this.list.filter { it.uuid != comment.uuid && it.localUuid != comment.localUuid },
                totalCount = this.totalCount - 1
            )
        }

        fun add(comment: Comment) = List(
            list = this.list + comment,
            totalCount = totalCount + 1
        )

        /**
         * Appends a fetched page without touching totalCount, which reflects the server total;
         * null returns this list unchanged.
         */
        fun addAll(comments: Collection<Comment>?): List {
            return comments?.let {
                List(
                    list = this.list + comments,
                    totalCount = this.totalCount
                )
            } ?: return this
        }
    }
}
