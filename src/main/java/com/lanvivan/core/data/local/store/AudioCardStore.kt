package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import quote.dao.ContentDao
import javax.inject.Inject

/**
 * Card lookups by uuid go through the DAO, and cards the DAO reports in the "removed" state are
 * hidden from findCard unless the caller asks for them.
 */
class AudioCardStore @Inject constructor(private val audioCardDao: ContentDao) :
    KeyedStore<AudioCardEntity>(audioCardDao, "AudioCardStoreLocal") {

    // A card in the "removed" state is returned only when allowRemoved is set.
    suspend fun findCard(uuid: String, allowRemoved: Boolean = false) =
        audioCardDao.findByUuid(uuid)?.takeUnless { !allowRemoved && it.state == "removed" }

    fun clearAll() = audioCardDao.clear()
    /**
     * The uuids go to the DAO's storeAll, whose Room implementation deletes those cards.
     */
    fun deleteByUuids(uuids: List<String>) = audioCardDao.deleteByUuids(uuids)
    override fun findByUuid(uuid: String): AudioCardEntity? = audioCardDao.getByUuid(uuid)
    fun countAll(): Long = audioCardDao.count()
    fun loadAll(): List<AudioCardEntity> = audioCardDao.getAll()
    fun findByUuids(uuids: List<String>): List<AudioCardEntity> = audioCardDao.getByUuids(uuids)
    suspend fun findStateByUuid(uuid: String): Boolean = audioCardDao.getByUuidSuspend(uuid)

    /**
     * The audiobook uuid is passed to the DAO's observeByUuid unchanged.
     */
    fun observeByAudiobook(audiobookUuid: String) =
        audioCardDao.observeByUuid(audiobookUuid)
}
