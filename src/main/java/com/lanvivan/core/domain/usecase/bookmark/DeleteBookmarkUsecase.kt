/*
 * Deletes one bookmark by uuid through the repository. The delete runs on the injected
 * subscription scheduler, completion is delivered on the observe scheduler, and any failure is
 * logged with the uuid before it is passed on.
 */
package com.lanvivan.core.domain.usecase.bookmark

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BookmarkRepositoryImpl
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class DeleteBookmarkUsecase @Inject constructor(
    private val bookmarkRepository: BookmarkRepositoryImpl,
    @Named(value = "observe_v2") private val observeScheduler: Scheduler,
    @Named(value = "subscription_v2") private val subscribeScheduler: Scheduler,
) {

    fun remove(uuid: String): Completable {
        // doOnError only logs, so the error still reaches the subscriber.
        return bookmarkRepository.deleteBookmarkByUuid(uuid)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logRemoveError(uuid, it) }
    }

    private fun logRemoveError(bookmarkUuid: String, throwable: Throwable) {
        Logger.error(tag = "DeleteBookmarkUsecase", throwable = throwable) { "remove(): $bookmarkUuid" }
    }

    companion object
}
