/*
 * Reacts to the reader reaching the end of a book. When a progress update reports a confirmed
 * overscroll on the last page, it marks the current book or episode finished and publishes the
 * ended items to a shared subject. Books already finished skip the state change and are published
 * directly. The subject lets through one batch per two seconds and routes each item by source type
 * to the end-of-book listener, to a download, or to both. A book with genres also has its
 * audiobook finished in a coroutine, and release drops the held subscriptions and job.
 */
package app.caltelin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import LN.V0_2
import app.bookstate.AudiobookFinisher
import app.bookprogress.BookProgressChanges.ProgressFragment
import app.bookprogress.ProgressTracker.ProgressHandler
import app.bookprogress.ProgressTracker.ProgressHandler.ProgressInfo
import app.usecase2.ChangeBookStateUsecase
import com.lanvivan.core.domain.usecase.serial.ChangeEpisodeStateUsecase
import com.lanvivan.core.model.ICard
import usecase.DownloadUsecase
import model.Book
import platform.launchSafeWith
import renlenex.ProgressListener
import rx.subjects.PublishSubject
import util.closableDelegate
import util.logError
import util.subscriptionDelegate
import java.util.concurrent.TimeUnit

/**
 * Listens to scroll events of book and applies "finished" state
 */
class CalteLinPresenter(
    private val getBook: () -> Book,
    private val changeBookStateUsecase: ChangeBookStateUsecase,
    private val changeEpisodeStateUsecase: ChangeEpisodeStateUsecase,
    private val downloadBookUsecase: DownloadUsecase,
    private val finishSyncedAudiobookUsecase: AudiobookFinisher,
    private val onBookEndedListener: (Book) -> Unit,
) : ProgressHandler, ProgressListener {

    private var ended = false

    override fun isMainThread(): Boolean = ended

    /**
     * Declared above the init block because initializers and init run in source order, so the
     * subject must exist before init subscribes to it.
     */
    private val endedBooksSubject: PublishSubject<List<Book>> = PublishSubject.create()
    /**
     * Assigning to these delegated properties stores the subscription or job, and release assigns
     * null to drop them.
     */
    private var calteLinSubscription by subscriptionDelegate()
    private var changeBookStateSubscription by subscriptionDelegate()
    private var changeEpisodeStateSubscription by subscriptionDelegate()
    private var finishSyncedAudiobookJob by closableDelegate()

    init {
        // Repeated end-of-book events within two seconds are dispatched only once
        calteLinSubscription = endedBooksSubject
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe(this::dispatchEndedBooks)
    }

    /**
     * Routing: "serial_episode" goes only to the listener, "serial" is only downloaded, and any
     * other type, such as "html", is passed to the listener first and then downloaded.
     */
    private fun dispatchEndedBooks(books: List<Book>) {
        books.forEach {
            when (it.sourceType) {
                "serial_episode" -> onBookEndedListener(it)
                "serial" -> downloadBookUsecase.downloadBook(it)
                else -> {
                    onBookEndedListener(it)
                    downloadBookUsecase.downloadBook(it)
                }
            }
        }
    }

    fun processCurrentBook() {
        val book = getBook()

        // A null card counts as not finished, so such a book takes the marking path.
        if (book.card?.state != ICard.State.FINISHED) {
            // Source types other than "html" and "serial_episode" change no state and emit nothing
            // here, though the audiobook step below still runs.
            when (book.sourceType) {
                "html" -> {
                    changeBookStateSubscription = changeBookStateUsecase
                        .changeStateWithDefaults(
                            book = book,
                            state = ICard.State.FINISHED,
                            silent = false,
                        )
                        .subscribe({
                            // The book returned by the usecase, not the one from getBook, is what
                            // gets dispatched.
                            emitBook(it)
                        }, {
                            logSubscribeError(it)
                        })
                }

                "serial_episode" -> {
                    // Unpurchased episodes skip the state change and are emitted unchanged.
                    if (book.isPurchased) {
                        changeEpisodeStateSubscription = changeEpisodeStateUsecase
                            .changeStateWithDefaults(
                                episode = book,
                                state = ICard.State.FINISHED,
                                silent = false,
                            )
                            .subscribe({
                                // The episode usecase yields a list, which is dispatched as one
                                // batch.
                                emitEpisodes(it)
                            }, {
                                logEpisodeError(it)
                            })
                    } else {
                        endedBooksSubject.onNext(listOf(book))
                    }
                }
            }

            // Finish listening
            book.genres2?.firstOrNull()?.let { genre ->
                finishSyncedAudiobookJob = launchSafeWith(
                    CoroutineScope(Dispatchers.b() + V0_2.b()),
                    { finishSyncedAudiobookUsecase.finishAudiobook(genre) },
                    { ignoreError(it) }
                )
            }
        } else {
            // If the book was read previously then we should only dispatch onBookEnded event
            endedBooksSubject.onNext(listOf(book))
        }
    }

    override fun onProgressChanged(
        progressFragment: ProgressFragment,
        info: ProgressInfo,
    ) {
        // All three flags must hold: an unconfirmed overscroll on the last page does nothing.
        // Repeated triggers can call the usecases again, because the throttle limits only the
        // dispatch.
        if (info.isOverScroll && info.isConfirmed && info.isLastPage) {
            processCurrentBook()
        }
    }

    override fun release() {
        changeBookStateSubscription = null
        calteLinSubscription = null
        finishSyncedAudiobookJob = null
    }

    private fun emitBook(book: Book) {
        endedBooksSubject.onNext(listOf(book))
    }

    private fun emitEpisodes(episodes: List<Book>) {
        endedBooksSubject.onNext(episodes)
    }

    /**
     * The throwable is not passed on to logError, so the failure is logged without its details.
     */
    private fun ignoreError(it: Throwable) {
        logError()
    }

    private fun logSubscribeError(it: Throwable) {
        logError()
    }

    private fun logEpisodeError(it: Throwable) {
        logError()
    }
}
