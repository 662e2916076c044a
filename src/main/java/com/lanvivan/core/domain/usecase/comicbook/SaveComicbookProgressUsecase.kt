/*
 * Saves the reader's page progress for a comic already in the library. A comic for which
 * isPurchased is false yields an IllegalStateException inside the Single with no write. The card
 * gets refreshed timestamps and is handed to the repository together with the page number. The
 * write runs on the subscribe scheduler, and results are delivered on the scheduler named
 * "observe", whereas the other comic use cases here inject "subscription" for both.
 */
package com.lanvivan.core.domain.usecase.comicbook

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import javax.inject.Inject
import javax.inject.Named
import app.book.model.Comicbook
import app.book.model.isPurchased
import rx.Scheduler
import rx.Single
import rxinterop.toV1Single
import app.scheduler.BaseSchedulers
import app.sync.Clock

class SaveComicbookProgressUsecase @Inject constructor(
    private val repository: ComicbookRepository,
    private val timeProvider: Clock,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * progress goes to the repository as progressPage with no range check; no download or
     * book-events notification follows a save, only error logging.
     */
    fun saveProgress(comicbook: Comicbook, progress: Int): Single<Comicbook> {
        if (!comicbook.isPurchased) {
            Logger.w(TAG) { "execute(): comicbook is not in library: $comicbook" }
            return Single
                .error<Comicbook>(IllegalStateException("This comicbook is not in library! Invoke AddComicbookUsecase before!"))
                .observeOn(observeScheduler)
        }
        // Throws at call time when a purchased comic has no card. Example: at a clock reading of
        // 90_500 ms with startedAt 0, both accessedAt and startedAt become 90; a later save at
        // 120_000 ms keeps startedAt at 90 and sets accessedAt to 120.
        val card = checkNotNull(comicbook.card) { "comicbook.card shouldn't be null" }
        // Timestamps are in seconds, from milliseconds / 1000. startedAt is set only on the first
        // save, when it is still 0 or below. Later saves keep the original start time and refresh
        // only accessedAt.
        return repository.saveComicCardProgress(
            comicbook = comicbook.copy(
                card = card.copy(
                    accessedAt = timeProvider.currentTimeMillis() / 1000,
                    startedAt = if (card.startedAt > 0) card.startedAt else timeProvider.currentTimeMillis() / 1000,
                ),
            ),
            progressPage = progress,
        )
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .doOnError { e ->
                Logger.e(TAG, e) { "execute(): comicbookUuid: ${comicbook.uuid}, progress = $progress" }
            }
            .observeOn(observeScheduler)
    }

    companion object {
        private const val TAG = "SaveComicbookProgressUsecase"
    }
}
