/*
 * Viewing counterpart of ReadingStoreLocal with the same status query and status rewrite, plus a
 * suspend count query and a blocking call that takes an old and a new uuid, each handed straight
 * to the DAO.
 */
package com.lanvivan.core.data.local.store

import V5.ViewingDao
import com.lanvivan.core.data.local.entity.table.ViewingEntity
import io.reactivex.Single

class ViewingStoreLocal(
    private val viewingDao: ViewingDao
) : StoreLocal<ViewingEntity>(
    baseDao = viewingDao,
    logTag = "ViewingStoreLocal"
) {

    fun getAllWithStatus(status: String, limit: Int): Single<List<ViewingEntity>> {
        return viewingDao.C(status, limit)
    }

    fun saveBlockingWithStatus(entities: List<ViewingEntity>, status: String): List<ViewingEntity> {
        // Copies carry the new status; the caller's entities are left unchanged and the returned
        // list is what gets written.
        val updated = entities.map { it.copy(status = status) }
        viewingDao.t(updated)
        return updated
    }

    suspend fun unsyncedViewingsSize(): Int {
        return viewingDao.D()
    }

    fun updateExistedViewingBlocking(oldUuid: String, newUuid: String) {
        viewingDao.E(oldUuid, newUuid)
    }
}
