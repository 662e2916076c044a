/*
 * Describes a book as a ShareTarget, choosing both the web path and the analytics object type from
 * the book's BookType. Instead of building a share message, prepareShare sends the user to the
 * search screen in ShareWithFriend mode for this book, reaching both routers through the Hilt
 * entry point.
 */
package app.search2

import android.content.Context

import model.Book
import model.toBookType
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareTarget

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.BookType
import com.lanvivan.core.model.params.SearchMode
import com.lanvivan.core.model.params.SearchParams

class BookShareContent(
    private val book: Book,
) : ShareTarget {

    /**
     * Calls resolveObjectType during construction, so it reads book before later properties like
     * canShare are read.
     */
    private val analyticsObject = ShareAnalyticsParams(
        resolveObjectType(),
        book.uuid,
    )

    override fun canShare(): Boolean = true

    /**
     * Example: an AUDIOBOOK with uuid u and base b yields b/audiobooks/u; the when covers all four
     * types, so there is no fallback path.
     */
    override fun resolveEndpoint(baseEndpoint: String): String {
        val path = when (book.toBookType()) {
            BookType.TEXTBOOK -> "/books/${book.uuid}"
            BookType.AUDIOBOOK -> "/audiobooks/${book.uuid}"
            BookType.TEXTSERIAL -> "/serials/${book.uuid}"
            BookType.COMICBOOK -> "/comicbooks/${book.uuid}"
        }
        return "$baseEndpoint$path"
    }

    override fun getShareParams(): ShareAnalyticsParams = analyticsObject

    /**
     * Resolves its dependencies from the application component on each call, not at construction.
     */
    override fun prepareShare(context: Context) {
        val ep = ShareEntryPoint.fromContext(context)
        ep.getTracker().navigateTo(
            ep.getShareRepository().openSearch(
                SearchParams(mode = SearchMode.ShareWithFriend(book)),
            ),
        )
    }

    private fun resolveObjectType(): EvgenAnalytics.ObjectType = when (book.toBookType()) {
        BookType.TEXTBOOK -> EvgenAnalytics.ObjectType.Book
        BookType.AUDIOBOOK -> EvgenAnalytics.ObjectType.Audiobook
        BookType.TEXTSERIAL -> EvgenAnalytics.ObjectType.Serial
        BookType.COMICBOOK -> EvgenAnalytics.ObjectType.Comicbook
    }
}
