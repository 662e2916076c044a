/*
 * Local store for audio card entities. Each query goes to AudioCardDao, and the overrides supply
 * the hooks that SyncableWithDiffStoreLocal calls. A status of "removed" marks a soft-deleted
 * card: lookups by audiobook hide such cards unless asked for them, and cleanRemoved deletes them
 * from the table.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import dao.AudioCardDao
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioCardStoreLocal @Inject constructor(
    private val audioCardDao: AudioCardDao
) : SyncableWithDiffStoreLocal<AudioCardEntity>(audioCardDao, "AudioCardStoreLocal") {

    /**
     * Returns null when no card exists. A card whose status is "removed" is also returned as null
     * unless takeRemoved is true.
     */
    suspend fun getCardByAudiobookId(
        audiobookUuid: String,
        takeRemoved: Boolean = false,
    ): AudioCardEntity? {
        val card = audioCardDao.findByAudiobookId(audiobookUuid) ?: return null
        return if (takeRemoved || card.status != "removed") card else null
    }

    /**
     * Answers from the DAO directly and does not load the entity.
     */
    suspend fun hasNotRemovedCardWithAudiobookId(audiobookUuid: String): Boolean {
        return audioCardDao.existsNotRemoved(audiobookUuid)
    }

    fun observeCardByAudiobookId(audiobookUuid: String): Flow<AudioCardEntity?> {
        return audioCardDao.observeByAudiobookId(audiobookUuid)
    }

    /**
     * Calls the DAO's deleteRemoved to delete cards rather than flag them.
     */
    override fun cleanRemoved() {
        audioCardDao.deleteRemoved()
    }

    override fun deleteBlockingByUuid(uuids: List<String>) {
        audioCardDao.deleteByUuids(uuids)
    }

    override fun getChangesCount(uuid: String): Long {
        return audioCardDao.countChanges(uuid)
    }

    override fun getMaxChangesCount(): Long {
        return audioCardDao.maxChangesCount()
    }

    override fun getByUuidBlocking(uuid: String): AudioCardEntity? {
        return audioCardDao.findByUuid(uuid)
    }

    override fun getPendingEntities(uuids: List<String>): List<AudioCardEntity> {
        return audioCardDao.pendingEntitiesByUuids(uuids)
    }

    /**
     * This overload takes no uuids and returns every pending entity; the one above limits the
     * result to the given uuids.
     */
    override fun getPendingEntities(): List<AudioCardEntity> {
        return audioCardDao.pendingEntities()
    }

    /**
     * Uses the same "removed" literal as getCardByAudiobookId, so both must change together.
     */
    override fun isRemoved(entity: AudioCardEntity): Boolean = entity.status == "removed"
}
