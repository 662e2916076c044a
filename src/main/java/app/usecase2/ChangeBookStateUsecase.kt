/*
 * Changes the library card of a book the user already owns (privacy, child-library flag and
 * reading state) and returns the result as an Rx Single, with a coroutine wrapper on top. Unowned
 * books fail at once, and a request matching the current card returns the book unchanged.
 * Otherwise the card's timestamps are refreshed, and the change goes to the book repository, along
 * with every episode for serials. On success the download use case may be told about the old and
 * new book. Only the serial path also publishes a book event.
 */
package app.usecase2

import app.book.model.isPurchased
import usecase.DownloadUsecase
import app.book.model.Book2
import app.bookload.BookEvents
import app.scheduler.BaseSchedulers
import app.sync.Clock
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ICard.State
import rxinterop.asSingle
import rxinterop.asV2Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.await
import rx.Scheduler
import rx.Single
import serial.SerialRepository

/**
 * Both injected schedulers use the same qualifier, so subscribing and observing are handed the
 * same scheduler.
 */
class ChangeBookStateUsecase @Inject constructor(
        private val repository: BookRepository,
        private val downloadUsecase: DownloadUsecase,
        private val serialRepository: SerialRepository,
        private val bookMetaChangedNotifier: BookEvents,
        private val timeProvider: Clock,
        @Named("subscription") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * @param book book entity. Should have non-null `card` field.
     * @param isHidden target privacy status of the book for the user. By default, it uses privacy status of the book in library.
     * @param state target reading state of the book. By default, it uses current reading of the book in library.
     *
     */
    fun changeState(
            book: Book2,
            isHidden: Boolean = book.card?.isPrivate ?: false,
            isInChildLibrary: Boolean = book.card?.isArchived ?: false,
            state: State = book.card?.state ?: State.PENDING,
            shouldDownload: Boolean = true
    ): Single<Book2> {

        // Unowned books never reach the repository; the caller gets an error Single rather than a
        // thrown exception.
        return if (!book.isPurchased) {
            Logger.w(TAG, "execute(): book is not in library: $book")
            Single.error<Book2>(IllegalArgumentException("Use AddBookUsecase before this action"))
                .observeOn(observeScheduler)
        } else {
            // This throws synchronously when changeState is called, not through the returned
            // Single.
            val card = book.card ?: throw IllegalStateException("book.card shouldn't be null")

            // All three flags must already match for the no-op path, which skips the repository,
            // download and notification.
            if (
                card.isPrivate == isHidden &&
                card.state == state &&
                card.isArchived == isInChildLibrary
            ) {
                Logger.w(TAG, "execute(): book already is in library with such state (isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state): $book")
                Single.just(book).observeOn(observeScheduler)
            } else {
                // finishedAt becomes now in seconds only on a transition into FINISHED. For
                // example, 12_345_678 ms gives 12_345. Any other change, including staying
                // FINISHED, carries card.progressTime over instead.
                val updatedAtTimestamp = if (card.state != State.FINISHED && state == State.FINISHED) {
                    timeProvider.currentTimeMillis() / 1_000
                } else {
                    card.progressTime
                }
                // accessedAt is refreshed on every real change and is stored in seconds, like
                // finishedAt.
                val updatedCard = card.copy(accessedAt = timeProvider.currentTimeMillis() / 1_000,
                    finishedAt = updatedAtTimestamp)

                // Only this exact source type takes the episode path; any other value is handled
                // as a single book.
                val isSerial = book.sourceType == "serial"
                if (isSerial) {
                    // Episodes are loaded by the serial's uuid and its stored episode count before
                    // any update is written.
                    serialRepository.getEpisodesByParentUuid(book.uuid, book.episodesCount)
                        .flatMap { episodes ->
                            val updatedBook = book.copy(
                                card = updatedCard
                            )
                            // Each episode gets the serial's finishedAt and its own fresh
                            // accessedAt. An episode with a null card keeps a null card.
                            val updatedEpisodes = episodes.map { episode ->
                                val updatedEpisodeCard = episode.card?.copy(
                                    accessedAt = timeProvider.currentTimeMillis() / 1_000,
                                    finishedAt = updatedAtTimestamp,
                                )
                                episode.copy(card = updatedEpisodeCard)
                            }
                            // The target flags and state are passed separately from the updated
                            // cards, so the repository applies them to the serial and its
                            // episodes.
                            repository.changeSerialEpisodesState(
                                serial = updatedBook,
                                episodes = updatedEpisodes,
                                state = state,
                                isHidden = isHidden,
                                isInChildLibrary = isInChildLibrary
                            )
                        }
                        .doOnSuccess { changedBook ->
                            saveAndNotify(shouldDownload, book, changedBook)
                        }
                    .asSingle()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .doOnError { throwable: Throwable ->
                        logChangeErrorSerial(book, isHidden, isInChildLibrary, state, throwable)
                    }
                } else {
                    // Non-serial books go through the single-card update, and success only
                    // triggers the optional download step, with no event published.
                    repository.changeLibraryCardState2(
                        book = book.copy(
                            card = updatedCard
                        ),
                        isHidden = isHidden,
                        isInChildLibrary = isInChildLibrary,
                        state = state,
                    ).asSingle()
                        .doOnSuccess { changedBook ->
                            downloadIfNeeded(shouldDownload, book, changedBook)
                        }
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .doOnError { throwable: Throwable ->
                            logChangeError(book, isHidden, isInChildLibrary, state, throwable)
                        }
                }
            }
        }
    }

    /**
     * Same defaults as changeState. The Rx Single is bridged and awaited, so errors surface as
     * thrown exceptions, and the card-null check throws before any awaiting.
     */
    suspend fun changeStateSuspend(
        book: Book2,
        isHidden: Boolean = book.card?.isPrivate ?: false,
        isInChildLibrary: Boolean = book.card?.isArchived ?: false,
        state: State = book.card?.state ?: State.PENDING,
        shouldDownload: Boolean = true
    ): Book2 = changeState(
        book, isHidden, isInChildLibrary, state, shouldDownload
    ).asV2Single().await()

    /**
     * Used on the serial path. It passes both the stored and the changed book to the download use
     * case, then publishes the stored (pre-change) book.
     */
    private fun saveAndNotify(shouldDownload: Boolean, bookDB: Book2, bookNew: Book2) {
        if (shouldDownload) {
            downloadUsecase.onBookStateChanged2(bookDB, bookNew)
        }
        bookMetaChangedNotifier.publish(bookDB)
    }

    /**
     * Used on the non-serial path. It has the same download rule as saveAndNotify but publishes
     * nothing.
     */
    private fun downloadIfNeeded(shouldDownload: Boolean, bookDB: Book2, bookNew: Book2) {
        if (shouldDownload) {
            downloadUsecase.onBookStateChanged2(bookDB, bookNew)
        }
    }

    /**
     * Logs the failed non-serial change with the requested target values, not the card's current
     * ones.
     */
    private fun logChangeError(bookDB: Book2, isHidden: Boolean, isInChildLibrary: Boolean, state: State, throwable: Throwable) {
        Logger.e(TAG, "execute(): bookUuid = ${bookDB.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state", throwable)
    }

    /**
     * Logs a failed serial change in the same message format as the non-serial path.
     */
    private fun logChangeErrorSerial(bookDB: Book2, isHidden: Boolean, isInChildLibrary: Boolean, state: State, throwable: Throwable) {
        Logger.e(TAG, "execute(): bookUuid = ${bookDB.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary, state = $state", throwable)
    }

    companion object {
        private const val TAG = "ChangeBookStateUsecase"
    }


}
