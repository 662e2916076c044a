/*
 * Maps content model objects onto EvgenAnalytics enum values, identifiers, author names, titles
 * and parameter maps for analytics reporting. The whens over Book list Book2, Audiobook and
 * Comicbook with no else branch. They compile only because Book is sealed, so a new Book subtype
 * breaks them until each mapper handles it. Methods that take Any fall back to an empty string or
 * an Other value for unrecognised types. The object holds no state.
 */
package app.analytics11

import app.book.model.Audiobook
import app.book.model.Banner
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Post
import app.book.model.Series
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.Bookshelf
import sync.progress2.AuthorNameFormatter

object ContentAnalyticsMapper {

    /**
     * A missing book yields "" rather than null.
     */
    fun uuidOf(book: Book?): String = book?.uuid ?: ""

    fun toContentType(book: Book?): EvgenAnalytics.lanvivan_content_type = when (book) {
        is Book2 -> EvgenAnalytics.lanvivan_content_type.Book
        is Audiobook -> EvgenAnalytics.lanvivan_content_type.Audiobook
        is Comicbook -> EvgenAnalytics.lanvivan_content_type.Comics
        // Lets callers with no content at hand still report a type instead of handling null
        // themselves.
        null -> EvgenAnalytics.lanvivan_content_type.NotContent
    }

    /**
     * Returns author or creator names. Book and Series go through AuthorNameFormatter, and
     * Bookshelf and Post use the creator's anyName. A missing creator, a Banner or any other type
     * gives "".
     */
    fun nameOf(item: Any): String = when (item) {
        is Book -> AuthorNameFormatter.formatBookAuthors(item)

        is Bookshelf -> item.creator?.anyName ?: ""

        is Series -> AuthorNameFormatter.formatSeriesAuthors(item)

        is Post -> item.creator?.anyName ?: ""

        else -> ""
    }

    fun titleOf(item: Any): String? {
        return when (item) {
            is Book -> item.title

            is Bookshelf -> item.title

            is Series -> item.title

            is Post -> {
                // A Post shows its book's formatted authors joined to that book's title, as in "A.
                // Author - Title". A Post with no book gives "".
                val book = item.book
                book?.run {
                    AuthorNameFormatter.formatBookAuthors(this) + " - " + title
                } ?: ""
            }

            is Banner -> item.titleText

            else -> ""
        }
    }

    /**
     * Book2 is split further by isSerial: a serial text becomes Serial and any other text becomes
     * Book.
     */
    fun objectTypeOf(book: Book): EvgenAnalytics.ObjectType = when(book) {
        is Audiobook -> EvgenAnalytics.ObjectType.Audiobook
        is Book2 -> if (book.isSerial) EvgenAnalytics.ObjectType.Serial else EvgenAnalytics.ObjectType.Book
        is Comicbook -> EvgenAnalytics.ObjectType.Comicbook
    }

    /**
     * The inner when covers each Book subtype. Any non-Book item, such as a Bookshelf, Series or
     * Post, becomes Other.
     */
    fun playerTypeOf(item: Any): EvgenAnalytics.playerType = when (item) {
        is Book -> when (item) {
            is Audiobook -> EvgenAnalytics.playerType.Player
            is Book2 -> EvgenAnalytics.playerType.Reader
            is Comicbook -> EvgenAnalytics.playerType.Viewer
        }
        else -> EvgenAnalytics.playerType.Other
    }

    fun titleScreenReaderTypeOf(book: Book): EvgenAnalytics.TitleScreenTitleUsageReaderType = when(book) {
        is Book2 -> EvgenAnalytics.TitleScreenTitleUsageReaderType.Reader
        is Audiobook -> EvgenAnalytics.TitleScreenTitleUsageReaderType.Player
        is Comicbook -> EvgenAnalytics.TitleScreenTitleUsageReaderType.ComicsReader
    }

    /**
     * A null book gives an empty map rather than a map of nulls. An Audiobook with uuid "7" gives
     * content_type "audiobook" and uuid "7".
     */
    fun contentParams(book: Book?): Map<String, String?> {
        return if (book == null) emptyMap()
        else when (book) {
            is Book2 -> mapOf( "content_type" to "book", "uuid" to book.uuid)
            is Audiobook -> mapOf( "content_type" to "audiobook", "uuid" to book.uuid)
            is Comicbook -> mapOf( "content_type" to "comics", "uuid" to book.uuid)
        }
    }

    /**
     * A Banner is identified by its tag instead of a uuid, and unrecognised items give "".
     */
    fun uuidOfItem(item: Any): String? = when (item) {
        is Book -> item.uuid

        is Bookshelf -> item.uuid

        is Series -> item.uuid

        is Post -> item.uuid

        is Banner -> item.tag

        else -> ""
    }

    /**
     * The three Book subtypes each map to their own uuid type, and anything not listed maps to
     * Other.
     */
    fun uuidTypeOf(item: Any): EvgenAnalytics.uuidType = when(item) {
        is Book2 -> EvgenAnalytics.uuidType.Book
        is Audiobook -> EvgenAnalytics.uuidType.Audiobook
        is Comicbook -> EvgenAnalytics.uuidType.Comicsbook
        is Bookshelf -> EvgenAnalytics.uuidType.Bookshelf
        is Series -> EvgenAnalytics.uuidType.Series
        is Post -> EvgenAnalytics.uuidType.Post
        is Banner -> EvgenAnalytics.uuidType.Banner
        else -> EvgenAnalytics.uuidType.Other
    }

}
