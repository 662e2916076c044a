/*
 * Loads the variant lists of a book and returns either its book variants or its audiobook
 * variants. Both methods pick the repository call by the book's subtype, take one list from the
 * response, and suspend on await for the result. A Comicbook makes no repository call and yields
 * null.
 */
package app.usecase2

import io.reactivex.Scheduler
import kotlinx.coroutines.rx2.await
import app.book.model.Audiobook
import model.Book
import app.book.model.Comicbook
import model.TextBook
import serial.SerialRepository
import javax.inject.Inject
import javax.inject.Named

class BooksVariantsUsecase @Inject constructor(
    private val repository: SerialRepository,
    @Named("observe_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler,
) {

    suspend fun fetchBookItems(book: Book): List<Any?>? {
        // A missing list in the response becomes an empty list, so a null result comes from the
        // Comicbook branch rather than from the response.
        return when (book) {
            is Audiobook -> repository.getVariantsB(book.uuid, "book")
            is TextBook -> repository.getVariantsA(book.uuid, "book")
            is Comicbook -> null
        }?.map { it.books ?: emptyList<Any?>() }?.await()
    }

    suspend fun fetchAudiobookItems(book: Book): List<Any?>? {
        return when (book) {
            is Audiobook -> repository.getVariantsB(book.uuid, "audiobook")
            is TextBook -> repository.getVariantsA(book.uuid, "audiobook")
            is Comicbook -> null
        }?.map { it.audiobooks ?: emptyList<Any?>() }?.await()
    }
}
