/*
 * Builds Book models from stored book, library card and progress entities and attaches reading
 * progress, implementing EpisodeMapper. Each public mapper delegates to one builder. HTML books
 * take their own book progress. Episode list items take stored serial progress as is. A single
 * episode resolves a ReadingState from live or stored serial progress. Every builder ends by
 * passing the book through contentAccessProvider.clearAccessRestrictions and casting the result
 * back to Book2.
 */
package app.progress.sync

import app.book.model.Book
import app.book.model.Book2
import app.book.model.ContentAccessProvider
import app.composite.TextEpisodeComposite
import app.composite.TextSerialComposite
import app.progress.sync.ReadingProgress2.SerialProgress
import app.reading.SerialProgressEntity
import app.sync.reading.BookProgressEntity
import app.sync.serial.EpisodeLocator
import app.sync.serial.SerialSyncErrorReporter
import com.lanvivan.core.data.local.entity.table.BookEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.mapper.toBook
import javax.inject.Inject
import quote.dao.BookComposite

class BookProgressMapper @Inject constructor(
    private val serialReadingProgressReporter: SerialSyncErrorReporter,
    private val contentAccessProvider: ContentAccessProvider,
) : EpisodeMapper {

    /**
     * Prefers the in-memory actualProgress over the stored entity, and toState resolves whichever
     * is present against this episode. If toState yields null, the episode can't be placed: the
     * miss is reported with the episode's identifiers and the book is returned without progress.
     * With neither source present, nothing is reported and the book is returned unchanged.
     */
    private fun applyProgressFromStorage(
        book: Book2,
        progressEntity: SerialProgressEntity?,
        actualProgress: SerialProgress?
    ): Book2 {
        val actual =
            actualProgress?.toTextSerial()
                ?: progressEntity?.toTextSerial()
        return actual?.let { progress ->
            toState(progress, book)?.let { state ->
                book.copy(progressV3 = state)
            } ?: run {
                serialReadingProgressReporter.reportEpisodeProgressUnknown(
                    EpisodeLocator(
                        book.uuid, book.card?.uuid,
                        book.extraInfo?.parentUuid, book.extraInfo?.episodePosition
                    )
                )
                book
            }
        } ?: book
    }

    private fun buildSerial(
        bookEntity: BookEntity,
        cardEntity: LibraryCardEntity,
        bookProgressEntity: BookProgressEntity?,
    ): Book {
        var book = bookEntity.toBook(cardEntity)
        // Only HTML books take progress on this path, from the book progress entity; a null entity
        // leaves the book without progress.
        if (book.isHtml) {
            if (bookProgressEntity != null) {
                book = book.copy(
                    progressV3 = bookProgressEntity.toTextBook()
                )
            }
        } else if (book.isSerial) {
            // Serials and episodes get no progress here; the misuse is reported rather than
            // thrown, and the book is still mapped.
            serialReadingProgressReporter.reportSerialMappingWithBookProgressError(
                IllegalArgumentException("mapToSerial method must be used for serials")
            )
        } else if (book.isSerialEpisode) {
            serialReadingProgressReporter.reportEpisodeMappingWithBookProgressError(
                IllegalArgumentException("mapToEpisode method must be used for episodes")
            )
        }
        // Access restrictions are applied last, on every path, so progress changes never skip
        // them. The cast assumes the provider returns a Book2.
        book = contentAccessProvider.clearAccessRestrictions(book) as Book2
        return book
    }

    /**
     * Unlike buildEpisode, this turns progress into a per-episode ReadingState, so the episode
     * shows as Finished, Unread or InProgress relative to the serial's current episode.
     */
    private fun buildEpisodeWithPosition(
        bookEntity: BookEntity,
        cardEntity: LibraryCardEntity?,
        serialProgressEntity: SerialProgressEntity?,
        actualProgress: SerialProgress?,
    ): Book {
        var book = bookEntity.toBook(cardEntity)
        book = applyProgressFromStorage(book, serialProgressEntity, actualProgress)
        book = contentAccessProvider.clearAccessRestrictions(book) as Book2
        return book
    }

    private fun buildEpisode(
        bookEntity: BookEntity,
        cardEntity: LibraryCardEntity,
        serialProgressEntity: SerialProgressEntity?,
    ): Book {
        var book = bookEntity.toBook(cardEntity)
        // Stored serial progress is attached as a raw TextSerial, without resolving it against
        // this episode's position.
        if (serialProgressEntity != null) {
            book = book.copy(
                progressV3 = serialProgressEntity.toTextSerial()
            )
        }
        book = contentAccessProvider.clearAccessRestrictions(book) as Book2
        return book
    }

    /**
     * Routes through buildSerial, so a serial or episode entity arriving here is reported and
     * mapped without progress.
     */
    override fun mapToEpisodeSummary(
        entity: BookComposite
    ): Book = buildSerial(
        entity.bookEntity,
        entity.cardEntity,
        entity.progress
    )

    override fun mapToEpisodeItem(
        entity: TextSerialComposite
    ): Book = buildEpisode(
        entity.bookEntity,
        entity.cardEntity,
        entity.progress
    )

    /**
     * When actualProgress is given, it overrides the stored progress in entity.progress.
     */
    override fun mapToEpisode(
        entity: TextEpisodeComposite,
        actualProgress: SerialProgress?,
    ): Book = buildEpisodeWithPosition(
        entity.bookEntity,
        entity.cardEntity,
        entity.progress,
        actualProgress
    )
}
