/*
 * Saves watch statuses locally and uploads them to a remote store. syncWatchStatuses runs a loop
 * through a ReplaySubject. Subscribing pushes the first limit, and each pushed value triggers one
 * pass that loads the queued rows and sends them one at a time. Each row is deleted after it is
 * sent, and then the pass either completes the subject or pushes the limit again.
 */
package com.lanvivan.core.data.room.repository

import app.book.model.Book2
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.WatchStatusStore
import com.lanvivan.core.data.mapper.toBookKeyEntity
import com.lanvivan.core.data.mapper.toWatchStatusModel
import com.lanvivan.core.data.remote.store.WatchStatusRemoteStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.subjects.ReplaySubject

class WatchStatusRepositoryImpl(
    private val localStore: WatchStatusStore,
    private val remoteStore: WatchStatusRemoteStore
) {

    companion object {
        private const val WATCH_STATUS_QUEUED_FOR_APPLY = 100
    }

    fun saveWatchStatus(book: Book2): Completable = localStore.saveStatus(book.toBookKeyEntity())

    // Sends stored statuses page by page until a page comes back smaller than the requested limit
    fun syncWatchStatuses(): Completable {
        // The argument to create is only an initial buffer capacity hint, not a bound on the
        // replayed values.
        val subject = ReplaySubject.create<Int>(2)
        return subject
            .toFlowable(BackpressureStrategy.BUFFER)
            .doOnSubscribe { subject.onNext(WATCH_STATUS_QUEUED_FOR_APPLY) }
            .doOnNext { limit ->
                localStore.getByStatusCode(WATCH_STATUS_QUEUED_FOR_APPLY).blockingGet().let { list ->
                    if (list.isNotEmpty()) {
                        for (watchStatus in list) {
                            remoteStore.sendWatchStatus(watchStatus.toWatchStatusModel())
                                    .doOnComplete { localStore.deleteList(listOf(watchStatus)) }
                                    .doOnError { e -> Logger.e("WatchStatusRepositoryImpl", "Error sending watch statuses to server", e) }
                                    .blockingAwait()
                        }
                    }
                    // With limit 100, a pass that loads 100 rows runs again, while a pass with 37
                    // rows (or none) completes the sync.
                    if (list.size < limit) {
                        subject.onComplete()
                    } else {
                        subject.onNext(limit)
                    }
                }
            }
            .ignoreElements()
    }
}
