/*
 * Adds a book or serial to the user's library and returns the resulting book as an RxJava 1
 * Single. A purchased book is never changed here. It is returned as is only when its card already
 * matches the requested hidden, child-library and state flags, and otherwise the Single fails. An
 * unpurchased book branches on its source type. An "html" book goes straight to the repository. A
 * "serial" book first resolves its episodes through loadEpisodes, and the parent and episodes are
 * then added together. After a successful add, analytics and the download usecase are told about
 * the new book, and executeSuspend exposes the same flow to coroutines.
 */
package app.usecase2

import app.book.model.isPurchased
import app.book.model.Book2
import app.bookload.BookEvents
import app.childmode.repository.ChildModeRepository
import usecase.DownloadUsecase
import app.messaging2.MessageActionListener
import rxinterop.asSingle
import rxinterop.asV2Single
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ICard
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.await
import rx.Scheduler
import rx.Single
import serial.SerialRepository

/**
 * Both scheduler parameters are bound to the same "subscription" name, so subscribing and
 * observing use the scheduler that is injected under that name.
 */
class AddBookUsecase @Inject constructor(
    private val bookRepository: BookRepository,
    private val analytics: MessageActionListener,
    private val downloadUsecase: DownloadUsecase,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
    private val serialRepository: SerialRepository,
    private val childModeRepository: ChildModeRepository,
    private val bookMetaChangedNotifier: BookEvents
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "AddBookUsecase"
    }

    /**
     * The isInChildLibrary default reads the child-mode repository at each call, so a caller that
     * omits it follows the child mode active at that moment.
     */
    fun execute(
        book: Book2,
        isHidden: Boolean = false,
        isInChildLibrary: Boolean = childModeRepository.isChildModeActive(),
        state: ICard.State = ICard.State.PENDING,
        fromBookshelfUuid: String? = null,
        isAutoAdded: Boolean = false,
        episodes: List<Book2> = listOf()
    ): Single<Book2> {
        return if (book.isPurchased) {
            // already in library
            val card = checkNotNull(book.card) { "book.card shouldn't be null" }
            // The card's isArchived flag is compared against isInChildLibrary. Only an exact match
            // on all three flags counts as already done; for example, a private PENDING card
            // requested with isHidden = false falls through to the error below.
            if (card.isPrivate == isHidden &&
                card.state == state &&
                card.isArchived == isInChildLibrary
            ) {
                Logger.w(TAG) {
                    "execute(): book already is in library with such state " +
                        "(isHidden = $isHidden, isInChildLibrary = $isInChildLibrary " +
                        "state = $state): $book"
                }
                // This early return skips the repository, analytics and download notifications
                // entirely.
                return Single.just(book).observeOn(observeScheduler)
            }
            // Any mismatch on a purchased book fails instead of updating the card, so state
            // changes must go through another path.
            Single.error<Book2>(IllegalArgumentException("you must use ChangeBookStateUsecase"))
                .observeOn(observeScheduler)
        } else {
            when (book.sourceType) {
                "html" -> {
                    bookRepository.addBookToLibrary2(
                        book,
                        isHidden,
                        isInChildLibrary,
                        state,
                        fromBookshelfUuid
                    ).asSingle()
                        .subscribeOn(subscribeScheduler)
                        .doOnSuccess { queriedBook ->
                            analytics.onItemChecked(queriedBook, isAutoAdded)
                            // A blank Book2() is passed as the previous state here, whereas the
                            // serial branch passes the caller's book.
                            downloadUsecase.onBookStateChanged2(Book2(), queriedBook)
                        }.doOnError { e ->
                            Logger.e(
                                TAG,
                                e
                            ) { "state = $state, fromBookshelfUuid = $fromBookshelfUuid, isAutoAdded = $isAutoAdded" }
                        }
                        .observeOn(observeScheduler)
                }

                "serial" -> {
                    // The episodes are resolved first, and the add runs only after that Single
                    // emits, so a lookup failure means nothing is added.
                    loadEpisodes(book, episodes)
                        .subscribeOn(subscribeScheduler)
                        .flatMap { list ->
                            bookRepository.addSerialToLibrary2(
                                book,
                                list,
                                isHidden,
                                isInChildLibrary,
                                state,
                                fromBookshelfUuid,
                                null
                            ).asSingle()
                                .map {
                                    // The last entry in the repository's result with source type
                                    // "serial" is emitted. If no entry has that type, the caller's
                                    // original book is emitted instead.
                                    it.findLast { book -> book.sourceType == "serial" } ?: book
                                }
                        }
                        .subscribeOn(subscribeScheduler)
                        .doOnSuccess { queriedBook ->
                            bookMetaChangedNotifier.publish(book)
                            // The meta-change event above carries the caller's book, while
                            // analytics receives the book returned by the repository.
                            analytics.onItemChecked(queriedBook, isAutoAdded)
                            // The caller's book is treated as the old state and the stored book as
                            // the new one, so the download usecase can compare the two.
                            downloadUsecase.onBookStateChanged2(book, queriedBook)
                        }
                        .doOnError { e ->
                            Logger.e(
                                TAG,
                                e
                            ) { "execute(): bookUuid = ${book.uuid}, isHidden = $isHidden, isInChildLibrary = $isInChildLibrary" + "state = $state, fromBookshelfUuid = $fromBookshelfUuid, isAutoAdded = $isAutoAdded" }
                        }.observeOn(observeScheduler)
                }

                else -> {
                    // Any other source type fails immediately without contacting the repository or
                    // sending any notification.
                    Single.error<Book2>(
                        IllegalArgumentException(
                            "book with source_type = ${book.sourceType}" + " can't be added"
                        )
                    ).observeOn(observeScheduler)
                }
            }
        }
    }

    /**
     * Returns the given episodes when non-empty, otherwise asks for up to episodesCount episodes
     * of the parent.
     */
    private fun loadEpisodes(book: Book2, episodes: List<Book2>): Single<List<Book2>> {
        // A caller-supplied list is used unchanged and is not checked against episodesCount.
        return if (episodes.isNotEmpty()) {
            Single.just(episodes)
        } else {
            // The lookup uses the book's uuid and asks for episodesCount items. The map only
            // widens the element type to List<Book2>.
            serialRepository.getEpisodesByParentUuid(
                parentUuid = book.uuid,
                total = book.episodesCount,
            ).map<List<Book2>> { it }.asSingle()
        }
    }

    /**
     * This converts the RxJava 1 Single to RxJava 2 and suspends until it emits. The error
     * branches surface as thrown exceptions, and the purchased-book null-card check throws before
     * anything is awaited.
     */
    suspend fun executeSuspend(
        book: Book2,
        isHidden: Boolean = false,
        isInChildLibrary: Boolean = childModeRepository.isChildModeActive(),
        state: ICard.State = ICard.State.PENDING,
        fromBookshelfUuid: String? = null,
        isAutoAdded: Boolean = false,
        episodes: List<Book2> = listOf()
    ) = execute(book, isHidden, isInChildLibrary, state, fromBookshelfUuid, isAutoAdded, episodes)
        .asV2Single()
        .await()
}
