/*
 * Sends viewings queued in the local store to the remote store in batches. Each batch is read as
 * pending, marked as sending and posted. A successful post deletes the batch, and a failed post
 * returns it to pending so a later sync can retry it. The sync stream keeps going until it reads a
 * batch smaller than the limit.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.ViewingStore
import com.lanvivan.core.data.mapper.toViewingModel
import com.lanvivan.core.data.remote.store.ComicbookRemoteStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.rx2.await

class ViewingRepository(
    private val localStore: ViewingStore,
    private val remoteStore: ComicbookRemoteStore,
) {

    /**
     * True only when the local store's count is zero.
     */
    suspend fun isQueueEmpty(): Boolean {
        return localStore.countSuspending() == 0
    }

    fun createSyncCompletable(): Completable {
        val subject = ReplaySubject.create<Int>(2)
        // Each emitted value is the batch limit. Subscribing pushes the first limit, and every
        // full batch pushes the next one.
        val flowable = subject.toFlowable(BackpressureStrategy.BUFFER)
        // Each emitted value is a batch size; a full batch triggers sending the next one.
        return flowable.doOnSubscribe { subject.onNext(MAX_GROUP_COUNT) }
            .doOnNext { limit ->
                val pendingViewings = localStore.getByStatus("pending", limit).blockingGet()
                if (pendingViewings.isNotEmpty()) {
                    // Only pending rows are fetched, so rows marked sending are not read again by
                    // this loop.
                    val sendingViewings = localStore.updateStatus(pendingViewings, "sending")
                    remoteStore.postViewings(sendingViewings.map { it.toViewingModel() })
                        .doOnCompleted { localStore.deleteList(pendingViewings) }
                        .doOnError { localStore.updateStatus(pendingViewings, "pending") }
                        .await()
                }
                // With 250 pending and a limit of 100, the batches are 100, 100 and 50, and the 50
                // completes the stream. With exactly 200, a final empty read completes it.
                if (pendingViewings.size < limit) subject.onComplete() else subject.onNext(limit)
            }
            .ignoreElements()
    }

    suspend fun syncUnsyncedViewings() {
        try {
            createSyncCompletable().await()
        } catch (thr: Throwable) {
            // Failures are logged and swallowed, so callers never see a sync error.
            Logger.log(Logger.Priority.ERROR, "error/sync/comics/sendUnsyncedViewingsV2Error", null, thr)
        }
    }

    companion object {
        /**
         * The largest number of viewings read and posted in one batch.
         */
        private const val MAX_GROUP_COUNT: Int = 100
    }
}
