/*
 * Serves ListeningEntity data through a BaseStore over ListeningDaoBase, with two suspend reads
 * and a blocking replaceUuid that moves audio card references from oldUuid to newUuid.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.ListeningEntity
import quote.dao.ListeningDaoBase
import javax.inject.Inject

class ListeningStoreLocal @Inject constructor(
    private val listeningDao: ListeningDaoBase
) : BaseStore<ListeningEntity>(listeningDao, "ListeningStoreLocal") {
    suspend fun findListeningByUuid(uuid: String?, limit: Int) = listeningDao.findByStateLimited(uuid, limit)

    suspend fun getAllListening() = listeningDao.countAll()

    fun replaceUuid(oldUuid: String,newUuid: String){
        listeningDao.updateAudioCardUuid(oldUuid,newUuid)
    }
}
