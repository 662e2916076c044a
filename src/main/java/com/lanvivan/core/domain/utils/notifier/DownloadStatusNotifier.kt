/*
 * Keeps one replaying status subject per non-audiobook download, keyed by book class and uuid, and
 * answers audiobook reads from a lazily obtained CounterNotifier tracker instead. Writers push
 * Status values into those subjects under the object's lock and also fire a shared change signal.
 * Readers get the same status as an RxJava 1 Observable, an RxJava 2 Flowable or a coroutine Flow.
 * Both lateinit fields must be set before any call reaches the tracker or starts an initial load.
 */
package com.lanvivan.core.domain.utils.notifier

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import com.lanvivan.core.domain.utils.notifier.DownloadNotifier.Status
import interop.toV1Observable
import interop.toV2Observable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.asObservable
import app.book.model.Audiobook
import app.book.model.Book
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import kotlin.reflect.KClass

object DownloadStatusNotifier : DownloadNotifier {
    // subjects for each [Book] subclass and uuid
    private val subjectsByKind = HashMap<KClass<*>, HashMap<String, BehaviorSubject<Status>>>()

    // change signaling — DROP_OLDEST so slow collectors can't backpressure writers
    private val signals = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // progress source for audiobooks
    lateinit var audio2DownloadTrackerLazy: dagger.Lazy<CounterNotifier>

    /**
     * Decides the first value of an empty subject: 100 if the book is eligible, otherwise -1.
     */
    lateinit var isFullyDownloadedUsecase: MixedBooksFilter

    private fun requireTracker(): CounterNotifier = audio2DownloadTrackerLazy.get()

    private fun loadInitialProgress(book: Book) {
        Single
            .fromCallable {
                // Runs on the io scheduler, and any failure becomes -1.
                if (isFullyDownloadedUsecase.isEligible(book)) 100 else -1
            }
            .subscribeOn(Schedulers.io())
            .doOnError { Logger.e("DownloadStatusNotifier", "forBook(): initial check for book $book", it) }
            .onErrorReturn { -1 }
            .subscribe {
                synchronized(DownloadStatusNotifier) {
                    // Re-checks under the lock, so the result of a slow check never overwrites a
                    // value that updateProgress wrote meanwhile.
                    if (getSubject(book, false).value == null) updateProgress(book, it)
                }
            }
    }

    @Synchronized
    fun getSubject(book: Book, loadInitial: Boolean): BehaviorSubject<Status> {
        val subjectsByClass = subjectsByKind.getOrPut(book::class) {
            HashMap()
        }

        val subject = subjectsByClass
            .getOrPut(book.uuid) { BehaviorSubject.create<Status>() }
            .also {
                // Each call that finds the subject empty with loadInitial set starts a load; the
                // re-check in loadInitialProgress keeps only the first result that lands.
                if (it.value == null && loadInitial) loadInitialProgress(book)
            }

        return subject
    }

    @Synchronized
    override fun updateProgress(book: Book, progress: Int) {
        // The signal fires even when the value below is unchanged and nothing is emitted.
        signals.tryEmit(Unit)
        Logger.d("DownloadStatusNotifier", "notify(): ${book.uuid}, progress = $progress")
        getSubject(book, false).apply {
            val current = value
            // Equal values are dropped, e.g. two updates of 42 emit one Status(42).
            if (current == null || current.progress != progress) {
                onNext(Status(progress))
            }
        }
    }

    override fun reset(book: Book) {
        updateProgress(book, -1)
    }

    @Synchronized
    override fun notifyError(book: Book, error: Throwable) {
        signals.tryEmit(Unit)
        Logger.d("DownloadStatusNotifier", "notifyError(): ${book.uuid}, error: $error")
        getSubject(book, false).apply {
            onNext(Status(-1, error))
            // The error Status reaches current subscribers once; a later subscriber replays plain
            // Status(-1) without the error.
            onNext(Status(-1))
        }
    }

    override fun notifyComplete(book: Book) {
        // Completion is stored as 1000000, which isInProgress and awaitDownloaded recognise,
        // unlike isValueNotAProgress and Status.isComplete.
        updateProgress(book, 1000000)
    }

    fun progressOf(book: Book): Int? {
        return when (book) {
            is Audiobook -> {
                requireTracker().getVersion(book.uuid)
            }

            else -> {
                getSubject(book, true).value?.progress
            }
        }
    }

    fun currentProgress(book: Book): Int {
        return when (book) {
            is Audiobook -> {
                // Blocks the calling thread until the tracker emits a value for this uuid.
                runBlocking {
                    requireTracker().observeKey(book.uuid).first()
                }
            }

            else -> {
                // Blocks until the subject holds a value, e.g. until the initial load finishes.
                getSubject(book, true).toBlocking().first().progress
            }
        }
    }

    @Synchronized
    fun resetProgress(kClass: KClass<*>) {
        signals.tryEmit(Unit)
        // A class with no subjects yet changes nothing beyond the signal.
        subjectsByKind[kClass]?.values?.forEach {
            it.onNext(Status(-1))
        }
    }

    fun isValueNotAProgress(progress: Int): Boolean {
        return progress == 100 || progress == -1
    }

    fun observeProgress(book: Book): Observable<Status> {
        return when (book) {
            is Audiobook -> observeSeriesProgress(book)
            else -> getSubject(book, true).asObservable().onBackpressureLatest()
        }
    }

    private fun observeSeriesProgress(book: Audiobook): Observable<Status> =
        combine(
            requireTracker().observeKey(book.uuid),
            trackerProgressFlow(),
        ) { progress, error ->
            Status(progress, error)
        }
            .asObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .toV1Observable()

    // starts with null, then emits each tracker error followed by null
    private fun trackerProgressFlow(): Flow<Throwable?> {
        // Each tracker error is emitted and then cleared to null; the leading null lets combine
        // produce a Status before any error arrives.
        return requireTracker().observeAll()
            .flatMapLatest { flowOf(it, null) }
            .onStart { emit(null) }
    }

    fun isInProgress(progress: Int): Boolean {
        return progress != 100 && progress != -1 && progress != 1000000
    }

    suspend fun awaitDownloaded(book: Book): Status {
        // Suspends until the book's progress reads 100 or 1000000, returning that Status.
        return progressFlow(book).first { it.progress == 100 || it.progress == 1000000 }
    }

    fun signalFlow(): Flow<Any?> {
        // Because signals replays one value, a new collector at once gets the last local change,
        // if one has been emitted.
        return merge(signals, requireTracker().observeChanges())
    }

    fun observeCompletion(book: Book): Observable<Boolean> {
        // skip(1) drops the value a subscriber receives on subscribing, so only later 100 (true)
        // or -1 (false) values count.
        return observeProgress(book).skip(1)
            .map { it.progress }
            .filter { isValueNotAProgress(it) }
            .map { it == 100 }
    }

    fun progressFlow(book: Book): Flow<Status> {
        return observeProgressFlowable(book).asFlow()
    }

    fun observeProgressFlowable(
        book: Book,
        strategy: BackpressureStrategy = BackpressureStrategy.LATEST,
    ): Flowable<Status> {
        return observeProgress(book).toV2Observable().toFlowable(strategy)
    }
}
