/*
 * Wraps the downloader task DAO as a store, exposing suspend lookups and RxJava 1 Completable or
 * Single results built from coroutines.
 */
package com.lanvivan.core.data.downloader

import interop.CompletableAdapter
import interop.SingleAdapter
import com.lanvivan.core.data.local.store.BaseStore
import downloader.dao.DownloaderTaskDao
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import rx.Completable
import rx.Single

class DownloaderTaskStore(
    private val taskDao: DownloaderTaskDao
) : BaseStore<Any?>(taskDao, "DownloaderTaskStoreLocal") {

     /**
      * This keeps each query under SQLite's default limit of 999 bound parameters: 2000 ids run as
      * 900, 900 and 200, and an empty list runs no query.
      */
     fun deleteTasks(
        taskIds: List<String>
    ): Completable = CompletableAdapter.toV1(rxCompletable {
        // ids are deleted in batches of 900 per query
        taskIds
            .chunked(900)
            .forEach { taskDao.deleteByUuids(it) }
    })

    suspend fun findTasksByType(type: String) =
        taskDao.getByType(type)

    /**
     * Runs the suspend lookup inside an RxJava 2 Single, then adapts it to RxJava 1.
     */
    fun findTasksByTypeSingle(
        type: String
    ) = SingleAdapter.toV1(rxSingle {
        findTasksByType(type)
    })

    /**
     * Deletes every task of the given type in a single DAO call, with no batching.
     */
    fun deleteTasksByType(type: String): Completable = CompletableAdapter.toV1(rxCompletable {
        taskDao.deleteByType(type)
    })
}
