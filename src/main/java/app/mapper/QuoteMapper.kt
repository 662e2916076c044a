/*
 * Converts quote fragments into Quote models. toQuote works out what the quote belongs to: a text
 * book through toBook, or for serials an episode that toEpisode builds from the serial progress.
 * It then hands off to toQuoteFromBook, which reads the CFI, percent and color through the shared
 * progress helpers. Missing progress, or a quote with neither a book nor a serial, ends in
 * IllegalArgumentException.
 */
package app.mapper

import app.book.model.Book2
import app.book.model.EpisodeInfo
import app.books2.QuoteFragment
import app.books2.QuoteTextSerialProgressFragment
import app.books2.QuoteWithoutBookFragment
import app.books2.UserFragment
import app.books2.UserGroupedQuoteFragment
import app.time.TimeUtils
import com.lanvivan.core.model.Quote
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.cfi.toCfiRangeFromSpan
import com.lanvivan.graphql.schema.type.QuoteColor
import java.util.Date

object QuoteMapper {

    fun toBook(book: QuoteFragment.Book): Book2? {
        return book.availabilitySnippetTextBookFragment?.let {
            BookMappers.toBookFromItem(it)
        }
    }

    /**
     * Book progress is tried before serial progress. The chosen span is turned into a CFI range
     * and rendered as a string, and the method throws when neither kind of progress is present.
     */
    fun toProgressCfi(progress: QuoteWithoutBookFragment.Progress): String {
        return progress.quoteTextBookProgressFragment?.let { it.cfi.cfiFragment.toCfiRangeFromSpan().toCfi().toString() }
            ?: progress.quoteTextSerialProgressFragment?.let { it.cfi.cfiFragment.toCfiRangeFromSpan().toCfi().toString() }
            ?: throw IllegalArgumentException("Quote progress is null")
    }

    /**
     * Indexes run YELLOW 0 to GRAY 4, and an unknown color falls back to 0, the same as yellow.
     */
    fun toColorIndex(color: QuoteColor): Int {
        return when (color) {
            QuoteColor.YELLOW -> 0
            QuoteColor.RED -> 1
            QuoteColor.BLUE -> 2
            QuoteColor.GREEN -> 3
            QuoteColor.GRAY -> 4
            QuoteColor.UNKNOWN__ -> 0
        }
    }

    /**
     * The episode is a Book2 tied to its serial through parentUuid, with no publication date.
     */
    fun toEpisode(progress: QuoteTextSerialProgressFragment, serialUuid: String): Book2 {
        return Book2(
            uuid = progress.episode.uuid,
            sourceType = "serial_episode",
            extraInfo = EpisodeInfo(
                parentUuid = serialUuid,
                episodePosition = progress.episode.position,
                publicationDate = null
            )
        )
    }

    /**
     * Uses the same book-before-serial order and the same failure as toProgressCfi.
     */
    fun toProgressPercent(progress: QuoteWithoutBookFragment.Progress): Int {
        return progress.quoteTextBookProgressFragment?.percent
            ?: progress.quoteTextSerialProgressFragment?.percent
            ?: throw IllegalArgumentException("Quote progress is null")
    }

    fun toQuote(quote: QuoteFragment): Quote {
        val book = toBook(quote.book)
        val serialBook = toSerialBook(quote.book)
        // For a serial quote the progress must be serial progress. Otherwise this throws, even
        // before the book check runs.
        val seriesEpisode = serialBook?.let { serial ->
            quote.quoteWithoutBookFragment.progress.quoteTextSerialProgressFragment
                ?.let { toEpisode(it, serial.uuid) } ?: throw IllegalArgumentException("Quote from serial is missing progress")
        }
        // A text book wins over the episode, and series is set only when no text book was found.
        // For example, a serial quote gives book = episode and series = serial.
        return toQuoteFromBook(
            quote = quote.quoteWithoutBookFragment,
            book = book ?: seriesEpisode ?: throw IllegalArgumentException("Book and episode in quote is null"),
            series = serialBook.takeUnless { book != null },
        )
    }

    fun toSerialBook(book: QuoteFragment.Book): Book2? {
        return book.availabilitySnippetTextSerialFragment
            ?.let(BookMappers::toBookFromRecord)
    }

    fun toCreatorProfile(user: UserFragment): UserProfile =
        UserProfile(
            uuid = user.uuid,
            name = user.name,
            login = user.login,
            avatarUrl = user.avatar.coverFragment.url,
            counters = UserProfile.Counters(followersCount = user.followersCount)
        )

    /**
     * Server timestamps are in seconds and are converted to milliseconds. Quotes built here are
     * marked synced and not hidden, and carry no comment.
     */
    fun toQuoteFromBook(quote: QuoteWithoutBookFragment, book: Book2, series: Book2?): Quote {
        return Quote(
            uuid = quote.uuid,
            content = quote.message,
            comment = null,
            createdAt = Date(TimeUtils.secondsToMillis(quote.createdAt.toLong())),
            isLiked = quote.likes.liked,
            likesCount = quote.likes.total,
            commentsCount = quote.comments.total,
            color = toColorIndex(quote.color),
            cfi = toProgressCfi(quote.progress),
            isUnsynced = false,
            creator = toCreatorProfile(quote.creator.userFragment),
            book = book,
            serial = series,
            isHidden = false,
            progress = toProgressPercent(quote.progress),
        )
    }

    /**
     * Wraps the grouped quote together with the group's total count.
     */
    fun toQuoteWithContext(groupedQuote: UserGroupedQuoteFragment): Quote.Group {
        return Quote.Group(quote = toQuote(groupedQuote.quote.quoteFragment), totalCount = groupedQuote.total)
    }
}
