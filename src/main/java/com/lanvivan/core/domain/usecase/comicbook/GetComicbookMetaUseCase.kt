/*
 * Exposes comic book metadata operations as RxJava 1 types. Each call delegates to the comic book
 * repository and converts the result with the interop helpers. The two asynchronous metadata reads
 * also move work to the subscription scheduler, deliver on the observe scheduler and log errors.
 * Both schedulers are handed to BaseSchedulers through the constructor.
 */
package com.lanvivan.core.domain.usecase.comicbook

import app.book.model.Comicbook
import app.comic.ComicbookMetadata
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import interop.toV1Completable
import interop.toV1Single
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler
import rx.Single

class GetComicbookMetaUseCase @Inject constructor(
    private val comicbookRepository: ComicbookRepository,
    @Named("observe")
    observeScheduler: Scheduler,
    @Named("subscription")
    subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun getComicbookMetaSingle(
        comicbook: Comicbook,
        isPreviewAccepted: Boolean,
    ): Single<ComicbookMetadata> {
        // doOnError comes after observeOn, so the error log runs on the observe scheduler.
        return comicbookRepository.getComicbookMetadata(comicbook, isPreviewAccepted)
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logMetaError(comicbook, isPreviewAccepted, it) }
    }

    /**
     * Blocks the calling thread until the metadata arrives and applies no scheduler, so the work
     * runs on the caller. An error is thrown from value() rather than logged.
     */
    fun getComicbookMetaBlocking(
        comicbook: Comicbook,
        isPreviewAccepted: Boolean,
    ): ComicbookMetadata = comicbookRepository
        .getComicbookMetadata(comicbook, isPreviewAccepted)
        .toV1Single()
        .toBlocking()
        .value()

    fun getLocalComicbookMetaSingle(
        comicbook: Comicbook,
    ): Single<ComicbookMetadata> {
        return comicbookRepository.getLocalComicbookMeta(comicbook.uuid)
            .toV1Single()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logLocalMetaError(comicbook, it) }
    }


    fun clearComicbookMeta(
        comicbook: Comicbook,
    ): Completable {
        // Only the subscription scheduler is set, so completion arrives on whatever thread
        // finishes the removal.
        return comicbookRepository.removeTempFile(comicbook.uuid)
            .toV1Completable()
            .subscribeOn(subscribeScheduler)
    }

    fun saveComicbookMeta(
        comicbook: Comicbook,
        comicbookMeta: ComicbookMetadata,
    ): Single<*> {
        // No scheduler or error logging is applied here, which leaves thread choice to the caller.
        return comicbookRepository.saveComicbookMeta(comicbook, comicbookMeta).toV1Single()
    }

    private fun logMetaError(comicbook: Comicbook, isPreviewAccepted: Boolean, throwable: Throwable) {
        Logger.error(
            tag = "ComicbookMetaUsecase", throwable = throwable,
            message = { "getComicbookMeta() comicbookUuid = ${comicbook.uuid}, isPreviewAccepted = $isPreviewAccepted" }
        )
    }

    private fun logLocalMetaError(comicbook: Comicbook, throwable: Throwable) {
        Logger.error(
            tag = "ComicbookMetaUsecase", throwable = throwable,
            message = { "getLocalComicbookMeta() comicbookUuid = ${comicbook.uuid}" }
        )
    }

    companion object
}
