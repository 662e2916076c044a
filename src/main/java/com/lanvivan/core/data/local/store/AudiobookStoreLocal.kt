/*
 * Reads and writes audiobook rows through two DAOs. Calls on AudiobookCompositeDao go by
 * delegation to the injected instance, except two lookups that are overridden to add chunking and
 * removed-card filtering. saveBlockingPartly merges an incoming entity with the stored one before
 * inserting. The Rx method wraps the chunked lookup in a Single, and the remaining methods pass
 * straight through to audiobookDao.
 */
package com.lanvivan.core.data.local.store

import dao.AudiobookCompositeDao
import dao.AudiobookDao
import dao.AudiobookWithCard
import transaction.TransactionRunner
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.InitUuidUpdate
import coroutines.runBlocking
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.rxSingle

@Singleton
class AudiobookStoreLocal @Inject constructor(
    private val audiobookDao: AudiobookDao,
    private val transactionRunner: TransactionRunner,
    private val audiobookCompositeDao: AudiobookCompositeDao
) : StoreLocal<AudiobookEntity>(audiobookDao, "AudiobookStoreLocal"), AudiobookCompositeDao by audiobookCompositeDao {

    // Saves the entity, keeping a few fields of the already stored audiobook if there is one
    fun saveBlockingPartly(audiobookEntity: AudiobookEntity) {
        transactionRunner {
            runBlocking {
                // Calls the DAO directly rather than the override below, so a stored audiobook
                // whose card is "removed" still supplies its fields.
                val existedAudiobookWithCard = audiobookCompositeDao.getByIdWithCard(audiobookEntity.uuid)
                val existingItem = existedAudiobookWithCard?.audiobook
                val itemToSave = if (existingItem != null) {
                    // The four listed fields come from the stored row, and every other field comes
                    // from the incoming entity.
                    audiobookEntity.copy(
                        extraJson = existingItem.extraJson,
                        titleOriginal = existingItem.titleOriginal,
                        titleOriginalSearch = existingItem.titleOriginalSearch,
                        authors = existingItem.authors,
                    )
                } else {
                    audiobookEntity
                }
                audiobookDao.insert(itemToSave)
            }
        }
    }

    fun observeCountOf(cardStates: List<String>, isChildMode: Boolean): Observable<Int> {
        return audiobookDao.observeCountOf(cardStates, isChildMode)
    }

    fun getAudiobookByCardUuid(cardUuid: String): AudiobookEntity? {
        return audiobookDao.getByCardUuid(cardUuid)
    }

    // Ids are queried in chunks of 900
    override suspend fun getByIdsWithCard(audiobookUuids: List<String>, cardState: Array<String>): List<AudiobookWithCard> {
        val result = mutableListOf<AudiobookWithCard>()
        // For 2000 ids this runs three queries of 900, 900 and 200 ids and appends the results in
        // chunk order; an empty list runs none and returns an empty list.
        for (ids in audiobookUuids.chunked(900)) {
            result.addAll(audiobookCompositeDao.getByIdsWithCard(ids, cardState))
        }
        return result
    }

    override suspend fun getByIdWithCard(audiobookUuid: String): AudiobookWithCard? {
        // Yields null for a missing row and for a row whose card state is "removed"; a row with no
        // card is kept, since its state reads as null.
        return audiobookCompositeDao.getByIdWithCard(audiobookUuid).takeIf { it?.card?.state != "removed" }
    }

    fun getByIdsWithCardRx(audiobookIds: List<String>, cardState: Array<String>): Single<List<AudiobookWithCard>> {
        // Calls this class's chunked override, so the Single emits the same results as the suspend
        // version.
        return rxSingle { getByIdsWithCard(audiobookIds, cardState) }
    }

    fun getAudiobookUuidsWithoutInitUuid(): List<String> {
        return audiobookDao.getUuidsWithoutInitUuid()
    }

    fun getAudiobookForUuidMigrationCount(): Int {
        return audiobookDao.getForUuidMigrationCount()
    }

    fun getAudiobookWithoutInitUuidCount(): Int {
        return audiobookDao.getWithoutInitUuidCount()
    }

    fun setUuidAsInitUuidIfEmpty(): Int {
        return audiobookDao.setUuidAsInitUuidIfEmpty()
    }

    fun updateAudiobookInitUuid(uuids: List<InitUuidUpdate>): Int {
        return audiobookDao.updateInitUuid(uuids)
    }
}
