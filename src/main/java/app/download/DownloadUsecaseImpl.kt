/*
 * Routes download start, stop, removal and size queries for audiobooks, books and comicbooks to
 * the matching backend, chosen by the content's Kotlin class. The companion maps each class to a
 * kind object. Audiobook work goes to the local store and the download tracker, while the book and
 * comicbook kinds each get a service-backed Downloader plus a files usecase. Methods that return
 * Completable or Single are subscribed on the injected subscription scheduler, while the Unit
 * methods subscribe themselves and return at once. Many chains log a failure and then complete,
 * but refreshDownloads and getDownloadedSizeKb2 pass errors on to the caller.
 */
package app.download

import app.downloader.Downloader
import app.downloader.ServiceDownloader
import app.network6.NetworkStatusProvider
import app.usecase2.BookFilesUsecase
import app.util6.unreachable
import app.scheduler.BaseSchedulers
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository.Subset
import com.lanvivan.core.domain.usecase.audiobook.AudiobookLocalStore
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksUsecase
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.model.ICard
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.downloader.book.BookDownloaderService
import com.lanvivan.downloader.comics.ComicbookDownloaderService
import concurrency.awaitBlocking
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import downloader.service.ServiceConnector2
import app.book.model.Audiobook
import model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import model.DownloaderBook
import rx.Completable
import rx.Scheduler
import rx.Single
import rxinterop.CoroutineRxInterop
import serial.SerialRepository
import usecase.DownloadUsecase
import javax.inject.Inject
import javax.inject.Named
import android.content.Context
import kotlin.reflect.KClass

private const val LOG_TAG = "DownloadUsecaseImpl"

/**
 * Both scheduler slots of BaseSchedulers receive the same named scheduler, and the
 * subscribeScheduler used by the methods below comes from that base.
 */
internal class DownloadUsecaseImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getAudiobooksUsecase: GetAudiobooksUsecase,
    private val bookFilesUsecase: BookFilesUsecase,
    private val comicbookFilesUsecase: ComicbookFilesUsecase,
    private val audio2DownloadUsecase: AudiobookLocalStore,
    private val audio2DownloadTracker: Lazy<DownloadTracker>,
    private val serialRepository: SerialRepository,
    private val downloadStatusNotifier: DownloadStatusNotifier,
    private val connectivityManager: NetworkStatusProvider,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(subscribeScheduler, subscribeScheduler), DownloadUsecase {

    companion object {
        /**
         * Matches the exact class with equals, so a subclass of Audiobook, Book2 or Comicbook
         * falls to the else branch, and error() throws IllegalStateException.
         */
        private fun kindOf(kClass: KClass<*>): ContentKind =
            when (kClass) {
                Audiobook::class -> AudiobookKind
                Book2::class -> BookKind
                Comicbook::class -> ComicbookKind
                else -> error("Unknown class of book: $kClass")
            }

        /**
         * Narrower map for content that has a downloader service. Passing Audiobook::class throws,
         * so only DownloaderBook paths call it.
         */
        private fun downloaderKindOf(kClass: KClass<*>): DownloaderKind =
            when (kClass) {
                Book2::class -> BookKind
                Comicbook::class -> ComicbookKind
                else -> error("Unknown class of downloader book: $kClass")
            }

        /**
         * The sealed hierarchy lets the when blocks below be exhaustive without else. ContentKind
         * covers all three kinds, while DownloaderKind covers only the two with a service and a
         * files usecase, so getDownloader and getFilesUsecase cannot be handed AudiobookKind.
         * toString gives the lowercase name used in log lines.
         */
        private sealed class ContentKind(private val name: String) {
            override fun toString(): String = name
        }

        private sealed class DownloaderKind(name: String) : ContentKind(name)

        private object AudiobookKind : ContentKind("audiobook")

        private object BookKind : DownloaderKind("book")

        private object ComicbookKind : DownloaderKind("comicbook")
    }

    /**
     * kindOf runs when this method is called, not on subscription, so an unknown class throws to
     * the caller instead of reaching onErrorComplete. Every audiobook of the subset goes to
     * startOnSyncDownloads. For the other kinds, only not-yet-downloaded books are fetched and
     * started as one list.
     */
    override fun downloadByClass(clazz: KClass<*>, subset: Subset): Completable = when (val kind = kindOf(clazz)) {
        AudiobookKind -> getAudiobooksUsecase.getBooksForSubset(subset)
            .flatMapCompletable { books -> startOnSyncDownloads(books) }
        is DownloaderKind -> {
            val filesUsecase = getFilesUsecase(kind)
            filesUsecase.getNotDownloaded(subset)
                .flatMapCompletable { books -> startForClassList(kind, clazz, subset, books) }
        }
    }
        .subscribeOn(subscribeScheduler)
        .doOnError { error -> logStartError(clazz, subset, error) }
        .onErrorComplete()

    /**
     * Books are queued one after another with concat. startDownloadBook swallows its own error, so
     * one failing book does not stop the rest. Example: with wifi down, cellular available and the
     * cellular preference off, the books are still queued with isCellularAllowed false.
     */
    private fun startOnSyncDownloads(books: List<Audiobook>): Completable {
        Logger.d(LOG_TAG, "startOnSyncDownloadAudiobooks(): try to download ${books.size} audiobooks")

        val isDownloadOverCellular = isDownloadOverCellular(AudiobookKind)

        // Sync downloads are skipped only when wifi is not available, cellular is not allowed
        // and cellular is not available; in every other combination the audiobooks are queued.
        if (!connectivityManager.isWifiAvailable && !isDownloadOverCellular && !connectivityManager.isCellularAvailable) {
            Logger.i(LOG_TAG, "startOnSyncDownloadAudiobooks(): don't download audiobooks by sync because no wifi and no cellular allowed")
            return Completable.complete()
        }

        return Completable.concat(books.map { book -> startDownloadBook(book, isDownloadOverCellular) })
    }

    /**
     * An empty list completes without building a downloader. The cellular flag comes from the
     * preference of the class's kind.
     */
    private fun startForClassList(kind: DownloaderKind, clazz: KClass<*>, subset: Subset, books: List<DownloaderBook>): Completable {
        if (books.isEmpty()) {
            Logger.d(LOG_TAG, "start(): 0 ${kindOf(clazz)}s with subset $subset -> complete")
            return Completable.complete()
        }

        val downloader = getDownloader(kind)
        val isDownloadOverCellular = isDownloadOverCellular(kindOf(clazz))
        return downloader.startList(books, isDownloadOverCellular)
    }

    private fun logStartError(clazz: KClass<*>, subset: Subset, error: Throwable) {
        Logger.e(LOG_TAG, "start(): for class $clazz, subset = $subset", error)
    }

    /**
     * Errors from loading the subset are completed away without a log, while stopAndRemoveBooks
     * logs its own failures.
     */
    override fun stopAndRemoveByClass(clazz: KClass<*>, subset: Subset): Completable = loadBooksBySubset(kind = kindOf(clazz), subset = subset)
        .flatMapCompletable { list -> stopAndRemoveBooks(list) }
        .onErrorComplete()
        .subscribeOn(subscribeScheduler)

    /**
     * Fire-and-forget: it subscribes itself, returns before removal finishes and drops the
     * returned Disposable.
     */
    override fun stopAndRemoveList(books: List<Book>) {
        stopAndRemoveBooks(books)
            .subscribeOn(subscribeScheduler)
            .subscribe()
    }

    @Suppress("UNCHECKED_CAST")
    private fun stopAndRemoveBooks(books: List<Book>): Completable {
        if (books.isEmpty()) return Completable.complete()

        return when (val kind = kindOf(books.first()::class)) {
            AudiobookKind -> Completable.fromAction {
                books.forEach { audio2DownloadUsecase.removeBook(it.uuid) }
            }
            is DownloaderKind -> getDownloader(kind).stopList(books as List<DownloaderBook>)
                .andThen(getFilesUsecase(kind).removeFiles(books))
        }.doOnError { logStopAndRemoveListError(books) }
            .onErrorComplete()
    }

    private fun logStopAndRemoveListError(books: List<Book>) {
        Logger.e(
            LOG_TAG,
            "stopAndRemoveListAsync(): books = ${books.map { it.uuid }}"
        )
    }

    /**
     * Audiobooks are removed through the local store directly on the calling thread. Downloader
     * books go through stopAndRemoveEpisodes, which subscribes in the background.
     */
    override fun stopAndRemove2(book: Book) {
        when (book) {
            is Audiobook -> audio2DownloadUsecase.removeBook(book.uuid)
            is DownloaderBook -> stopAndRemoveEpisodes(book)
        }
    }

    /**
     * For a serial Book2, the episodes are fetched from the serial repository and started as one
     * list, and the parent itself is not passed to the downloader. The chain is subscribed here,
     * so the caller gets no completion signal.
     */
    override fun startDownload(book: Book, isCellularAllowed: Boolean) {
        when (book) {
            is Audiobook -> startDownloadBook(book, isCellularAllowed)
            is Book2 -> when {
                book.isSerial -> CoroutineRxInterop.toSingle(serialRepository.getEpisodesByParentUuid(book.uuid))
                    .flatMapCompletable { episodes ->
                        getDownloader(BookKind).startList(episodes, isCellularAllowed)
                    }
                else -> getDownloader(BookKind).startBook(book, isCellularAllowed)
            }
            is Comicbook -> getDownloader(ComicbookKind).startBook(book, isCellularAllowed)
        }
            .subscribeOn(subscribeScheduler)
            .doOnError { error -> logStartBookError(book, isCellularAllowed, error) }
            .onErrorComplete()
            .subscribe()
    }

    private fun logStartBookError(book: Book, isCellularAllowed: Boolean, error: Throwable?) {
        Logger.e(LOG_TAG, "start(): book = ${book.uuid}, isCellularAllowed = $isCellularAllowed", error)
    }

    override fun removeBook(book: Book) {
        when (book) {
            is Audiobook -> audio2DownloadUsecase.deleteBook(book.uuid)
            is DownloaderBook -> stopAndRemoveEpisodes(book)
        }
    }

    /**
     * The stop-and-remove chain and the episode lookup are two independent subscriptions with no
     * order between them. The episode lookup reads only local data and hands the result to
     * stopAndRemoveList, which treats the whole list by the first episode's class.
     */
    private fun stopAndRemoveEpisodes(book: DownloaderBook) {
        getDownloader(downloaderKindOf(book::class)).stopBook(book)
            .andThen(getFilesUsecase(downloaderKindOf(book::class)).removeBook(book))
            .subscribeOn(subscribeScheduler)
            .doOnError { logStopAndRemoveError(book) }
            .onErrorComplete()
            .subscribe()

        // For a serial, the files of its episodes are removed as well
        if (book is Book2 && book.isSerial) {
            CoroutineRxInterop.toSingle(serialRepository.getEpisodesByParentUuid(book.uuid, onlyFromLocal = true))
                .subscribeOn(subscribeScheduler)
                .subscribe(
                    { episodes -> stopAndRemoveList(episodes) },
                    { logEpisodesListError(book) }
                )
        }
    }

    private fun logStopAndRemoveError(book: Book) {
        Logger.e(LOG_TAG, "stopAndRemove(): book = $book")
    }

    private fun logEpisodesListError(book: Book) {
        Logger.e(LOG_TAG, "error getting episodes list for ${book.uuid}")
    }

    override fun refreshDownloads(clazz: KClass<*>): Completable = when (val kind = kindOf(clazz)) {
        // Audiobooks have nothing to do here; only downloader kinds start their stored tasks again.
        AudiobookKind -> Completable.complete()
        is DownloaderKind -> getDownloader(kind).checkAllTasks()
    }
        .subscribeOn(subscribeScheduler)

    /**
     * Classes are processed one after another. If one fails, concat ends there, the remaining
     * classes are skipped, and the error is logged and swallowed.
     */
    override fun removeAllOfClasses(vararg classes: KClass<*>): Completable =
        Completable.concat(classes.map { clazz -> stopAndRemoveAll(clazz) })
            .subscribeOn(subscribeScheduler)
            .doOnError { error -> logStopAndRemoveAllError(classes, error) }
            .onErrorComplete()

    private fun stopAndRemoveAll(clazz: KClass<*>) = when (val kind = kindOf(clazz)) {
        // Wrapping in fromAction defers removeAll until subscription, so it runs on the
        // subscription scheduler.
        AudiobookKind -> Completable.fromAction { removeAllAudiobooks() }
        is DownloaderKind -> getDownloader(kind).stopAll()
            .andThen(getFilesUsecase(kind).removeAllFiles())
    }

    private fun removeAllAudiobooks() {
        audio2DownloadUsecase.removeAll()
    }

    private fun logStopAndRemoveAllError(classes: Array<out KClass<*>>, error: Throwable?) {
        Logger.e(LOG_TAG, "stopAndRemoveAll(): for classes [${classes.joinToString()}]", error)
    }

    /**
     * Unlike most methods here, this logs an error and still emits it to the subscriber.
     */
    override fun getDownloadedSizeKb2(clazz: KClass<*>, subset: Subset): Single<Int> =
        when (val kind = kindOf(clazz)) {
            AudiobookKind -> getAudiobooksUsecase.getBooksForSubset(subset)
                .map(::sumDownloadedSizeKb)
            is DownloaderKind -> getFilesUsecase(kind).getDownloadedSizeKb(subset).map { sizeKb -> sizeKb.toInt() }
        }
            .subscribeOn(subscribeScheduler)
            .doOnError { error -> logDownloadedSizeError(clazz, subset, error) }

    /**
     * Each book's byte count is divided by 1024 with integer division before summing, so
     * remainders are dropped per book. Example: two books of 1,800 bytes give 1 + 1 = 2 KB,
     * whereas 3,600 / 1024 would give 3. The tracker is resolved through Lazy.get() on each book.
     */
    private fun sumDownloadedSizeKb(books: List<Audiobook>) = books
        .sumBy { book -> (audio2DownloadTracker.get().getDownloadedBytes(book.uuid) / 1024).toInt() }

    private fun logDownloadedSizeError(clazz: KClass<*>, subset: Subset, error: Throwable?) {
        Logger.e(LOG_TAG, "getDownloadedSizeKb(): for class = $clazz, subset = $subset", error)
    }

    /**
     * The kind comes from afterChange. When both card states are equal, including null to null,
     * only an info line is logged.
     */
    override fun onBookStateChanged2(beforeChange: Book, afterChange: Book) {
        val kind = kindOf(afterChange::class)

        when (beforeChange.card?.state) {
            afterChange.card?.state -> Logger.i(
                LOG_TAG,
                "onBookStateChanged(): unnecessary changes of $kind ${afterChange.uuid}"
            )
            else -> {
                val newState = afterChange.card?.state
                Logger.i(
                    LOG_TAG,
                    "onBookStateChanged(): ${kind} ${afterChange.uuid}: card state changed: ${beforeChange.card?.state} -> $newState"
                )

                // A null state stops and removes the download. IN_PROGRESS always starts books,
                // and starts the other kinds only when their offline preference allows it. PENDING
                // starts only books, and only if bookOffline.downloadPending is set. FINISHED is
                // treated as unreachable on this path.
                when (newState) {
                    null -> stopAndRemove2(afterChange)
                    ICard.State.IN_PROGRESS -> {
                        val isAllowed = when (kind) {
                            AudiobookKind -> Preferences.audiobookOffline.downloadListening
                            BookKind -> true
                            ComicbookKind -> Preferences.comicbookOffline.downloadReading
                        }
                        if (isAllowed) {
                            startDownload(afterChange, isDownloadOverCellular(kind))
                        }
                    }
                    ICard.State.PENDING -> {
                        val isAllowed = when (kind) {
                            AudiobookKind -> false
                            BookKind -> Preferences.bookOffline.downloadPending
                            ComicbookKind -> false
                        }
                        if (isAllowed) {
                            startDownload(afterChange, isDownloadOverCellular(kind))
                        }
                    }
                    ICard.State.FINISHED -> unreachable()
                }
            }
        }
    }

    /**
     * Removal happens only when the card is FINISHED and shouldRemoveWhenFinished agrees.
     */
    override fun onBookFinished(book: Book) {
        if (book.card?.state == ICard.State.FINISHED &&
            shouldRemoveWhenFinished(book)
        ) {
            Logger.d(LOG_TAG, "Stop download and remove files for book $book")
            stopAndRemove2(book)
        }
    }

    /**
     * A new ServiceDownloader and ServiceConnector2 are built on every call, and nothing is cached
     * between calls.
     */
    private fun getDownloader(kind: DownloaderKind): Downloader = when (kind) {
        BookKind -> ServiceDownloader(ServiceConnector2(context, BookDownloaderService::class.java))
        ComicbookKind -> ServiceDownloader(
            ServiceConnector2(
                context,
                ComicbookDownloaderService::class.java
            )
        )
    }

    /**
     * The cast is unchecked because generic types are erased at runtime. It relies on callers
     * handing each files usecase only books of its own kind.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getFilesUsecase(kind: DownloaderKind): MixedBooksUsecase<DownloaderBook> = when (kind) {
        BookKind -> bookFilesUsecase
        ComicbookKind -> comicbookFilesUsecase
    } as MixedBooksUsecase<DownloaderBook>

    /**
     * Returns the audiobooks of the subset, or the books known to the kind's files usecase, typed
     * as a list of Book.
     */
    private fun loadBooksBySubset(kind: ContentKind, subset: Subset): Single<out List<Book>> = when (kind) {
        AudiobookKind -> getAudiobooksUsecase.getBooksForSubset(subset)
        is DownloaderKind -> getFilesUsecase(kind).getBooks(subset)
    }

    /**
     * For books, the preference must be on and, for a Book2, either its sourceType is not "serial"
     * or its sourceUrl equals "completed". Example: a Book2 with sourceType "serial" and any other
     * sourceUrl is kept even with the preference on.
     */
    private fun shouldRemoveWhenFinished(book: Book): Boolean =
        when (val kind = kindOf(book::class)) {
            AudiobookKind -> Preferences.audiobookOffline.removeWhenFinished
            BookKind -> Preferences.bookOffline.removeWhenFinished &&
                (book !is Book2 || book.sourceType != "serial" ||
                    book.sourceType == "serial" && book.sourceUrl == "completed")
            ComicbookKind -> Preferences.comicbookOffline.removeWhenFinished
        }

    /**
     * Reads the kind's cellular preference on each call, so a changed setting applies to the next
     * start.
     */
    private fun isDownloadOverCellular(kind: ContentKind) = when (kind) {
        AudiobookKind -> Preferences.audiobookOffline.downloadOverCellular
        BookKind -> Preferences.bookOffline.downloadOverCellular
        ComicbookKind -> Preferences.comicbookOffline.downloadOverCellular
    }

    /**
     * The action runs only on subscription, which lets startOnSyncDownloads build one lazy
     * Completable per book. Its errors are logged and completed.
     */
    private fun startDownloadBook(book: Audiobook, isCellularAllowed: Boolean): Completable {
        val completable = Completable.fromAction { startIfNotStarted(book, isCellularAllowed) }
        return completable
            .doOnError { error -> logStartDownloadError(book, error) }
            .onErrorComplete()
    }

    /**
     * Only a progress of -1 leads to upsert. Any other value is taken as already started or
     * finished and skipped with a warning. The upsert is run through awaitBlocking from inside the
     * synchronous fromAction.
     */
    private fun startIfNotStarted(book: Audiobook, isCellularAllowed: Boolean) {
        val progress = downloadStatusNotifier.currentProgress(book)
        if (progress != -1) {
            Logger.w(
                LOG_TAG,
                "startDownloadAudiobookCompat(): audiobook ${book.uuid} download is already started or finished, skip"
            )
        } else {
            awaitBlocking {
                audio2DownloadUsecase.upsert(book, isCellularAllowed)
            }
        }
    }

    private fun logStartDownloadError(book: Audiobook, error: Throwable?) {
        Logger.e(
            LOG_TAG,
            "startDownloadAudiobookCompat(): failed to download audiobook ${book.uuid}",
            error
        )
    }
}
