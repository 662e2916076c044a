/*
 * Represents a post tied to a bookshelf, with an optional book and creator, like and comment
 * counts, and several capability interfaces. Its update method merges a changed related object
 * into the post only when the uuids match, returning null otherwise.
 */
package app.book.model

import app.search2.PostShareContent
import app.sharing.Identifiable
import app.sharing.ShareTarget
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.UserProfile
import java.io.Serializable
import java.util.Date

data class Post(
    override val uuid: String,
    val annotation: String?,
    val createdAt: Date,
    override val isLiked: Boolean,
    override val likesCount: Int,
    override val likerAvatarUrls: List<String>,
    override val commentsCount: Int,
    val readersCount: Int,
    val isUnsynced: Boolean,
    val book: Book?,
    val creator: UserProfile?,
    val bookshelf: Bookshelf,
    val position: Int?,
    val resourceType: ResourceType?,
) : Resource2, Serializable, Likable, Commentable, Identifiable, Reportable, Shareable {

    override fun shareContent(): ShareTarget =
        PostShareContent(this)

    /**
     * @return post instance for valid merge or null if merge is invalid
     */
    override fun update(value: Any): Post? = when (value) {
        is Bookshelf -> if (bookshelf.uuid == value.uuid) {
            // A bookshelf replaces the stored one only when it has the same uuid, and the rest of
            // the post is copied unchanged.
            copy(bookshelf = value)
        } else {
            null
        }
        is Book -> if ((book?.uuid == value.uuid) && (book.javaClass == value.javaClass)) {
            // The runtime classes must also be equal, so a different Book subclass that has the
            // same uuid is rejected instead of being swapped in.
            copy(book = value)
        } else {
            null
        }
        is Post -> if (uuid == value.uuid) {
            // A post with the same uuid replaces this one whole, not field by field.
            value
        } else {
            null
        }
        else -> null
    }

    /**
     * toString reports only whether an annotation exists, not its text
     */
    override fun toString(): String =
        "Post(" +
            "uuid='$uuid', " +
            "annotation.exists=${annotation != null}, " +
            "createdAt=$createdAt, " +
            "isLiked=$isLiked, " +
            "likesCount=$likesCount, " +
            "commentsCount=$commentsCount, " +
            "readersCount=$readersCount, " +
            "isUnsynced=$isUnsynced, " +
            "book=$book, " +
            "creator=$creator, " +
            "bookshelf=$bookshelf, " +
            "position=$position, " +
            "resourceType=$resourceType" +
            ")"
}
