/*
 * Exposes comic book storage operations from ComicbookRepository to the domain layer and
 * implements the shared MixedBooksUsecase contract for Comicbook. The synchronous accessors
 * delegate straight to the repository. Each overridden method converts a repository result with
 * asSingle or asCompletable, subscribes on the injected subscription scheduler, and logs failures
 * under TAG without swallowing them. getNotDownloaded builds on getBooks, and both removal methods
 * reset DownloadStatusNotifier state only after the repository work completes.
 */
package com.lanvivan.core.domain.usecase.comicbook

import com.lanvivan.core.model.Comicbook
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksUsecase
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import interop.asCompletable
import interop.asSingle
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler
import rx.Single

/**
 * Passes null as the observing scheduler, and the chains below set only subscribeOn, never
 * observeOn.
 */
class ComicbookFilesUsecase @Inject constructor(
    private val repository: ComicbookRepository,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(null, subscribeScheduler), MixedBooksUsecase<Comicbook> {

    fun getComicbookFile(comicbook: Comicbook): File =
        repository.getTempFile(comicbook)

    fun getComicbookFilesFlow() = repository.getStorageInfo()

    /**
     * Returns file for permanent (persistent) storage
     */
    fun getBookFile(book: Comicbook) = repository.getPersistentFile(book)

    /**
     * Return list of comicbooks downloaded from user's device
     */
    fun getDownloadedComicbooks() = repository.listFiles()

    /**
     * Check whether comicbook downloaded to persistent storage
     */
    fun isDownloaded(book: Comicbook) = repository.isComicbookDownloaded(book.uuid)


    /**
     * Clear comicbook data cache
     */
    fun clearCache() = repository.clearTemporaryFiles()

    override fun getNotDownloaded(subset: MixedBooksRepository.Subset): Single<List<Comicbook>> {
        // Zips the list from getBooks with the uuids from getComicbookUuids, drops every book
        // whose uuid appears there, and orders the rest newest card first. A failure in either
        // source fails the whole Single, which doOnError logs before passing it on.
        return getBooks(subset)
            .zipWith(repository.getComicbookUuids().asSingle()) { list, downloadedUuids ->
                list.filterNot { downloadedUuids.contains(it.uuid) }
                    .sortedWith(LastOpenedComparator())
            }
            .subscribeOn(subscribeScheduler)
            .doOnError { Logger.e(tag = TAG, message = "getNotDownloaded(): $subset", throwable = it) }
    }

    override fun removeAllFiles(): Completable =
        repository.clearAllStorage().asCompletable()
            .subscribeOn(subscribeScheduler)
            .doOnCompleted {
                // Clears progress for the whole Comicbook class at once, and only after the
                // storage clear succeeds, so a failed clear leaves the notifier untouched.
                DownloadStatusNotifier.resetProgress(Comicbook::class)
            }
            .doOnError { Logger.e(tag = TAG, message = "removeAllFiles()", throwable = it) }

    /**
     * Asks for the MY list kind with the comic form of the subset, then casts the result to
     * List<Comicbook>.
     */
    override fun getBooks(subset: MixedBooksRepository.Subset): Single<List<Comicbook>> =
        repository.getComicbookList(ComicbookRepository.Params(
            kind = ComicbookRepository.ListKind.MY,
            subset = subset.getForComicbooks()
        ), 0, 0)
            .asSingle()
            .map { it as List<Comicbook> }
            .subscribeOn(subscribeScheduler)
            .doOnError { Logger.e(tag = TAG, message = "getBooks(): $subset", throwable = it) }

    override fun cleanupOutdated(): Completable {
        // Hands a two-day span to the repository, which decides which files count as incomplete
        // and older than that.
        return repository.removeIncompleteComicbookFiles(2, TimeUnit.DAYS)
            .asCompletable()
            .subscribeOn(subscribeScheduler)
            .doOnError { Logger.e(tag = TAG, message = "cleanupOutdated()", throwable = it) }
    }

    override fun removeFiles(books: List<Comicbook>): Completable {
        // Books are matched by uuid only. The original list is kept so that each book's notifier
        // state can be reset once removal completes, and a failure skips every reset.
        val uuids = books.map(Comicbook::uuid)
        return repository.removeComicbooks(uuids)
            .asCompletable()
            .subscribeOn(subscribeScheduler)
            .doOnCompleted { books.forEach { DownloadStatusNotifier.reset(it) } }
            .doOnError { Logger.e(tag = TAG, message = "removeFilesOf(): $uuids", throwable = it) }
    }

    override fun getDownloadedSizeKb(subset: MixedBooksRepository.Subset): Single<Long> {
        return repository.countComicbooksBySubset(
            subset.getForComicbooks()
        ).asSingle()
            .subscribeOn(subscribeScheduler)
            .doOnError { Logger.e(tag = TAG, message = "getDownloadedSizeKb(): $subset", throwable = it) }
    }

    //region Utils

    private class LastOpenedComparator : Comparator<Comicbook> {
        /**
         * Sorts by card.createdAt in descending order, counting a missing card as 0: createdAt 9
         * comes before 5, and a book with no card goes after both.
         */
        override fun compare(o1: Comicbook, o2: Comicbook): Int =
            compareValues(o2.card?.createdAt ?: 0L, o1.card?.createdAt ?: 0L)
    }

    companion object {
        private const val TAG = "ComicbookFilesUsecase"
    }

    //endregion
}
