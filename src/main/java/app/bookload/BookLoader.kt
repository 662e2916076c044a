/*
 * Loads a book of one of four kinds together with its card, preferring a fresh network copy and
 * falling back to the local store. loadCard picks the kind from a Book or one of three uuids and
 * runs loadBook and a card lookup concurrently. It then attaches the card, with its upload state,
 * to the loaded book. loadBook returns Online when the network succeeds, or Offline carrying the
 * local book and the network error.
 */
package app.bookload

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Comicbook
import app.book.model.TextBook
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.BookType
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.withUploadState
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.rx2.await
import serial.SerialRepository

internal class BookLoader @Inject constructor(
    private val bookRepository: BookRepository,
    private val serialRepository: SerialRepository,
    private val audiobookRepository: AudiobookRepository,
    private val comicbookRepository: ComicbookRepository,
    private val flagsManager: FlagsManager,
) {
    suspend fun loadCard(
        book: Book?,
        textBookUuid: String?,
        audiobookUuid: String?,
        comicbookUuid: String?,
    ): BookAvailability = coroutineScope {
        // Branch order decides the kind: a TextBook wins over any uuid, and textBookUuid wins over
        // the audiobook and comicbook uuids. For example, book = null with both textBookUuid and
        // audiobookUuid set loads a TEXTBOOK. Serial text books load as TEXTSERIAL, but their card
        // still comes from the text book repository.
        val (bookAvailabilityDeferred, card) = when {
            book is TextBook -> if (book.isSerial) {
                async { loadBook(BookType.TEXTSERIAL, book.uuid) } to
                    async { fetchTextbook(book.uuid) }
            } else {
                async { loadBook(BookType.TEXTBOOK, book.uuid) } to
                    async { fetchTextbook(book.uuid) }
            }
            textBookUuid != null -> async { loadBook(BookType.TEXTBOOK, textBookUuid) } to
                async { fetchTextbook(textBookUuid) }
            book is Audiobook || audiobookUuid != null -> {
                // The book's own uuid takes precedence; the !! is reached only when book is null,
                // and then this branch was entered because audiobookUuid is non-null.
                val uuid = book?.uuid ?: audiobookUuid!!
                async { loadBook(BookType.AUDIOBOOK, uuid) } to async { fetchAudiobook(uuid) }
            }
            book is Comicbook || comicbookUuid != null -> {
                val uuid = book?.uuid ?: comicbookUuid!!
                async { loadBook(BookType.COMICBOOK, uuid) } to async { fetchComicbook(uuid) }
            }
            else -> error("all arguments are null")
        }
        // Both deferreds are children of coroutineScope, so a failure in either cancels the other
        // and propagates out of loadCard.
        val bookAvailability = bookAvailabilityDeferred.await()
        // An empty card flow gives null here, and the copied book then carries no card.
        val newCard = card.await()?.let { withUploadState(it, bookAvailability.book) }
        bookAvailability.withBook(bookAvailability.book.copyIBook(card = newCard))
    }

    private suspend fun fetchAudiobook(uuid: String): ICard? {
        // firstOrNull takes only the first emission and stops collecting; it returns null if the
        // flow completes without emitting.
        return audiobookRepository.observeAudiobookCard(uuid).firstOrNull()
    }

    private suspend fun fetchComicbook(uuid: String): ICard? {
        return comicbookRepository.observeCardState(uuid).firstOrNull()
    }

    private suspend fun fetchTextbook(uuid: String): ICard? {
        return bookRepository.observeBookCard(uuid).firstOrNull()
    }

    // Reads the local copy first, then tries the network within the configured timeout.
    suspend fun loadBook(type: BookType, uuid: String): BookAvailability {
        // runCatching keeps a missing or failing local copy from stopping the network attempt.
        val localBook = runCatching {
            when (type) {
                BookType.TEXTBOOK -> bookRepository.loadBook(uuid, localOnly = true)
                BookType.TEXTSERIAL -> serialRepository.getBooks(uuid, localOnly = true)
                BookType.AUDIOBOOK -> audiobookRepository.loadAudiobook(uuid, localOnly = true)
                BookType.COMICBOOK -> comicbookRepository.loadComicbook(uuid, localOnly = true)
            }.await()
        }
        val remoteBook = runCatching {
            // The timeout is in milliseconds; when it expires, withTimeout throws, runCatching
            // captures the failure, and a slow network counts as a failed remote load.
            val networkTimeout = flagsManager.getLong(FlagsManager.Flag.BOOK_SCREEN_TIMEOUT_MS)
            withTimeout(networkTimeout) {
                when (type) {
                    BookType.TEXTBOOK -> bookRepository.loadBook(uuid, forceUpdate = true)
                    BookType.TEXTSERIAL -> serialRepository.getBooks(uuid, forceUpdate = true)
                    BookType.AUDIOBOOK -> audiobookRepository.loadAudiobook(uuid, forceUpdate = true)
                    BookType.COMICBOOK -> comicbookRepository.loadComicbook(uuid, forceUpdate = true)
                }.await()
            }
        }
        // runCatching also captures CancellationException, so this check lets an outer
        // cancellation propagate instead of being turned into an Offline result.
        currentCoroutineContext().ensureActive()

        // If the remote load fails and the local one succeeds, the result is Offline with the
        // remote error. If both fail, the remote error is thrown and the local error is dropped.
        return remoteBook.getOrNull()?.let(BookAvailability::Online) ?: BookAvailability.Offline(
            localBook.getOrNull()
                ?: throw (remoteBook.exceptionOrNull() ?: IllegalStateException("no remote or local book")),
            remoteBook.exceptionOrNull() ?: IllegalStateException("no remote book"),
        )
    }
}
