/*
 * Records a bookmark in a book, with its cfi position, text, creation time and optional progress,
 * as a Resource2 and Bookmarkable. Its equality and hash compare all eight fields, including the
 * private unsynced flag.
 */
package app.book.model

import java.util.Date

class UserBookmark(
    override val uuid: String,
    val bookUuid: String,
    val bookInitUuid: String?,
    val cfi: String,
    val content: String,
    val createdAt: Date,
    val progress: Int?,
    private val unsynced: Boolean,
) : Resource2, Bookmarkable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBookmark) return false

        if (uuid != other.uuid) return false
        if (bookUuid != other.bookUuid) return false
        if (bookInitUuid != other.bookInitUuid) return false
        if (cfi != other.cfi) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (progress != other.progress) return false
        // Because unsynced is compared, two copies that differ only in that flag are not equal.
        if (unsynced != other.unsynced) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + bookUuid.hashCode()
        result = 31 * result + (bookInitUuid?.hashCode() ?: 0)
        result = 31 * result + cfi.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + createdAt.hashCode()
        // A null progress adds 0 to the hash, just as a progress of 0 does, so only equals tells
        // these two cases apart.
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + unsynced.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserBookmark(uuid=$uuid, bookUuid=$bookUuid, bookInitUuid=$bookInitUuid, cfi=$cfi, " +
                "content=$content, createdAt=$createdAt, progress=$progress, isUnsynced=$unsynced)"
    }
}
