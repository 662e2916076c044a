/*
 * Stores WatchStatusEntity rows with the BaseStore helpers. It adds a lookup by status code and a
 * save that returns the dao's Completable.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.WatchStatusEntity
import quote.dao.WatchStatusDao
import io.reactivex.Completable
import io.reactivex.Single

class WatchStatusStore(
    private val watchStatusDao: WatchStatusDao
) : BaseStore<WatchStatusEntity>(watchStatusDao, "WatchStatusStoreLocal") {
    // region Get
    fun getByStatusCode(statusCode: Int): Single<List<WatchStatusEntity>> {
        return watchStatusDao.getAll(statusCode)
    }
    //endregion

    // region Save
    fun saveStatus(watchStatusEntity: WatchStatusEntity): Completable {
        // Unlike saveSingle, this neither logs nor emits the entity.
        return watchStatusDao.save(watchStatusEntity)
    }
    //endregion
}
