/*
 * Reading store that adds a status-filtered query and a status rewrite on top of the save and
 * delete operations it inherits from StoreLocal, passing both straight to its DAO.
 */
package com.lanvivan.core.data.local.store

import V5.ReadingDao
import com.lanvivan.core.data.local.entity.table.ReadingEntity
import io.reactivex.Single

class ReadingStoreLocal(
    private val readingDao: ReadingDao
) : StoreLocal<ReadingEntity>(
    baseDao = readingDao,
    logTag = "ReadingStoreLocal"
) {

    fun getAllWithStatus(status: String, limit: Int): Single<List<ReadingEntity>> {
        return readingDao.C(status, limit)
    }

    fun saveBlockingWithStatus(entities: List<ReadingEntity>, status: String): List<ReadingEntity> {
        // Stamps the status onto copies, so the caller's list keeps its old status and only the
        // returned list matches what was written.
        val updated = entities.map { it.copy(status = status) }
        readingDao.t(updated)
        return updated
    }
}
