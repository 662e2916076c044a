package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.ViewingEntity
import dao.ViewingDao
import io.reactivex.Single

class ViewingStore(
    private val viewingDao: ViewingDao
) : BaseStore(viewingDao, "ViewingStoreLocal") {
    // region Get
    fun getByStatus(status: String, operationIdNotNullCount: Int): Single<List<ViewingEntity>> {
        return viewingDao.findByStatus(status, operationIdNotNullCount)
    }
    //endregion

    // region Save
    fun updateStatus(entities: List<ViewingEntity>, status: String): List<ViewingEntity> {
        // Copies are saved and returned; the entities passed in keep their old status.
        val updatedEntities = entities.map { it.copy(status = status) }
        // This write blocks the calling thread.
        viewingDao.saveAllBlocking(updatedEntities)
        return updatedEntities
    }
    //endregion

    // region Delete
    suspend fun clearSuspending() = viewingDao.clear()
    //endregion

    // region Misc
    fun replaceUuid(oldUuid: String, newUuid: String) {
        viewingDao.replaceUuid(oldUuid, newUuid)
    }
    //endregion
}
