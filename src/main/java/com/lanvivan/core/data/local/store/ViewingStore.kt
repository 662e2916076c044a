/*
 * Stores ViewingEntity rows through the shared BaseStore helpers, adding status queries, status
 * updates, a count and uuid replacement on the same dao.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.ViewingEntity
import quote.dao.RxSettingsBaseDao
import io.reactivex.Single

class ViewingStore(
    private val viewingDao: RxSettingsBaseDao
) : BaseStore<ViewingEntity>(viewingDao, "ViewingStoreLocal") {
    // region Get
    fun getByStatus(status: String, operationIdNotNullCount: Int): Single<List<ViewingEntity>> {
        return viewingDao.getSettingsSingle(status, operationIdNotNullCount)
    }
    //endregion

    // region Save
    fun updateStatus(entities: List<ViewingEntity>, status: String): List<ViewingEntity> {
        // copy leaves the given entities unchanged. The stored rows are replaced by the copies,
        // which are returned for the caller to use.
        val updatedEntities = entities.map { it.copy(status = status) }
        viewingDao.insertOrReplaceAll(updatedEntities)
        return updatedEntities
    }
    //endregion

    // region Count
    suspend fun countSuspending(): Int = viewingDao.getAllSettingsSuspend()
    //endregion

    // region Misc
    fun replaceUuid(oldUuid: String, newUuid: String) {
        viewingDao.setValue(oldUuid, newUuid)
    }
    //endregion
}
