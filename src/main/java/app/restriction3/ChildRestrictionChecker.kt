package app.restriction3

import app.book.model.Book
import app.content.ContentAccess
import bookshelf.filter.BookshelfFilter
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import javax.inject.Inject

class ChildRestrictionChecker @Inject constructor(
    private val childContentRestrictionManager: ContentAccess
) : BookshelfFilter {

    /**
     * An age restriction that is null or not an integer ends up null through runCatching, and the
     * book then counts as 18+.
     */
    override fun matchesBook(book: Book): Boolean {
        // No restriction means every book matches.
        val restriction = childContentRestrictionManager.getAgeRestriction()
        val bookRestriction = runCatching { book.ageRestriction?.toInt() }.getOrNull()
        // Content without a readable age limit is treated as 18+
        return restriction == null ||
            (bookRestriction == null && restriction.maxAge >= 18) ||
            (bookRestriction != null && restriction.maxAge >= bookRestriction)
    }

    /**
     * An equal limit passes, so a bookshelf limited to 12 is shown when the restriction's maxAge
     * is 12.
     */
    override fun matchesBookshelf(bookshelf: Bookshelf): Boolean {
        val restriction = childContentRestrictionManager.getAgeRestriction()
        val bookshelfRestriction = bookshelf.ageRestriction?.maxAge
        // A bookshelf without an age limit passes if the current user created it, otherwise it is treated as 18+
        return restriction == null ||
            (bookshelfRestriction == null && (ProfileInfoManager.isMe(bookshelf.creator) || restriction.maxAge >= 18)) ||
            (bookshelfRestriction != null && restriction.maxAge >= bookshelfRestriction)
    }

    private companion object
}
