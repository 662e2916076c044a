/*
 * Reads audiobooks from AudiobookRepository in three styles: RxJava 1 streams and singles that
 * subscribe on the injected subscribe scheduler and log failures under one tag, suspend wrappers
 * that take the first emission of the Rx stream, and Flow pass-throughs. The Rx paths convert
 * repository results with the interop helpers before adding scheduling. The Flow paths add no
 * scheduling or logging.
 */
package com.lanvivan.core.domain.usecase.audiobook

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.model.Audiobook
import interop.toV1Observable
import interop.toV1Single
import interop.toV2Observable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull
import rx.Observable
import rx.Scheduler
import rx.Single
import sync.progress2.PagedList
import app.scheduler.BaseSchedulers

class GetAudiobooksUsecase @Inject constructor(
    private val repository: AudiobookRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Subscribes on the subscribe scheduler and delivers on the observe scheduler; errors are
     * logged with the uuid and still passed downstream.
     */
    fun observeAudiobook(
        audiobookUuid: String,
        includeAllSections: Boolean = false,
        forcePrivate: Boolean = false
    ): Observable<Audiobook> {
        return repository
            .loadAudiobook(audiobookUuid, includeAllSections, forcePrivate)
            .toV1Observable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError {
                Logger.error(TAG, "getAudiobook(): audiobookUuid = $audiobookUuid", it)
            }
    }

    /**
     * Takes only the first emission and then cancels; an empty stream makes awaitFirst throw
     * NoSuchElementException, and stream errors are rethrown after logging.
     */
    suspend fun loadAudiobook(
        audiobookUuid: String,
        includeAllSections: Boolean = false,
        forcePrivate: Boolean = false
    ): Audiobook = observeAudiobook(audiobookUuid, includeAllSections, forcePrivate).toV2Observable().awaitFirst()

    /**
     * Like loadAudiobook, but an empty stream yields null instead of throwing.
     */
    suspend fun awaitAudiobook(
        audiobookUuid: String,
        includeAllSections: Boolean = false,
        forcePrivate: Boolean = false
    ): Audiobook? = observeAudiobook(audiobookUuid, includeAllSections, forcePrivate).toV2Observable().awaitFirstOrNull()

    /**
     * Fetches only page 0 with 20 items of the MY list. The result is cast to List, and with no
     * observeOn step it is not moved to the observe scheduler.
     */
    fun getBooksForSubset(subset: MixedBooksRepository.Subset): Single<List<Audiobook>> {
        return repository
            .getPage(
                params = AudiobookRepository.Params(
                    kind = AudiobookRepository.ListKind.MY, subset = subset.getForAudiobooks()
                ),
                page = 0,
                pageSize = 20
            )
            .toV1Single()
            .map { it as List<Audiobook> }
            .subscribeOn(subscribeScheduler)
            .doOnError {
                Logger.error(TAG, "getBooks(): $subset", it)
            }
    }

    /**
     * Unlike getBooksForSubset, the caller chooses params and paging, and results are delivered on
     * the observe scheduler.
     */
    fun getAudiobookPage(
        params: AudiobookRepository.Params,
        offset: Int = 1,
        limit: Int = 20
    ): Single<PagedList<Audiobook>> {
        return repository
            .getPage(
                params,
                offset,
                limit
            )
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError {
                Logger.error(TAG, "getList(): params = $params, page = $offset", it)
            }
    }

    fun observeAudiobookByUuid(audiobookUuid: String): Flow<Audiobook?> {
        return repository.observeAudiobook(audiobookUuid)
    }

    fun observeSubsetAudiobooks(subset: AudiobookRepository.Subset): Flow<List<Audiobook>> {
        return repository.observeSubset(subset)
    }

    companion object {
        private const val TAG = "GetAudiobooksUsecase"
    }
}
