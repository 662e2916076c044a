/*
 * Holds a reader's highlighted quote along with its like and comment counts, position and sync
 * flags.
 */
package app.book.model

import com.lanvivan.core.model.UserProfile
import java.util.Date

data class ReaderQuote(
    val uuid: String,
    val content: String,
    val comment: String?,
    val createdAt: Date,
    val isLiked: Boolean,
    val likesCount: Int,
    val commentsCount: Int,
    val color: Int,
    val cfi: String,
    val isUnsynced: Boolean,
    val creator: UserProfile,
    val bookUuid: String,
    val serialUuid: String?,
    val isHidden: Boolean,
    val progress: Int?
) {
    /**
     * Recomputed on each access; empty content, or content of 16384 characters or more, reads as
     * invalid.
     */
    val isContentValid get() = ContentValidator.isValidContent(content)
}
