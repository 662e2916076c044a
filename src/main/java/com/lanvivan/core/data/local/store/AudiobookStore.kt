/*
 * Serves audiobook data from two injected query objects: plain lookups, counts and observers
 * forward to the item DAO, while the ContentQueries methods this class implements forward to the
 * composite DAO. Two of those overrides add behaviour: the single suspend lookup hides composites
 * whose card is in the "removed" state, and the id query splits its input into chunks. Saving runs
 * through the transaction runner and merges selected fields from any stored copy before inserting.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.entity.table.AudiobookUuidPair
import app.sync6.AudioBookMigration
import app.sync6.ConflictUuid
import io.reactivex.Observable
import concurrency.awaitBlocking
import quote.dao.AudioComposite
import quote.dao.ContentQueries
import quote.dao.ItemQueryDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Single
import transaction.TransactionRunner

class AudiobookStore @Inject constructor(
    private val audiobookDao: ItemQueryDao,
    private val transactionRunner: TransactionRunner,
    private val audiobookCompositeDao: ContentQueries
) : BaseStore<AudiobookEntity>(audiobookDao, "AudiobookStoreLocal"), ContentQueries {

    fun findAudiobook(cardUuid: String) = audiobookDao.findItem(cardUuid)
    fun loadAll(): List<ConflictUuid> = audiobookDao.loadAllItems()
    fun countAll(): Int = audiobookDao.countAudiobooksWithInitUuid()
    fun listAllAudiobooks(): List<AudioBookMigration> = audiobookDao.loadPendingItems()
    fun listAllCards(): List<String> = audiobookDao.loadActiveItems()
    fun countAllCards(): Int = audiobookDao.countActiveItems()
    /**
     * rxSingle wraps the chunked suspend query below, so the query runs when the Single is
     * subscribed and its list is the emitted value.
     */
    fun findAllSingle(audiobookIds: List<String>, cardState: Array<String>) = rxSingle {
        queryUuidsWithFields(audiobookIds, cardState)
    }

    fun observeAll(): Flow<Int> = audiobookDao.observeItems()
    fun observeByCardStates(cardStates: List<String>, isActive: Boolean): Observable<Int> = audiobookDao.observeFilteredItems(cardStates, isActive)

    fun saveAudiobookAsync(audiobookEntity: AudiobookEntity) {
        // The caller gets no result or completion signal; the save happens whenever the runner
        // executes it.
        transactionRunner.runAsync { saveAudiobookBlocking(audiobookEntity) }
    }

    override fun observeByUuids(cardStates: List<String>): Flow<List<AudioComposite>> =
        audiobookCompositeDao.observeByUuids(cardStates)

    /**
     * Writes each pair's init uuid onto its audiobook; returns how many rows were updated.
     */
    fun countByUuids(pairs: List<AudiobookUuidPair>): Int = audiobookDao.deleteItems(pairs)

    /**
     * Returns null both when nothing is stored and when the card is "removed", so a removed
     * audiobook looks absent to callers.
     */
    override suspend fun getByUuidSuspend(audiobookUuid: String): AudioComposite? =
        audiobookCompositeDao.getByUuidSuspend(audiobookUuid)?.takeUnless {
            it.cardEntity.state == "removed"
        }

    override suspend fun queryUuidsWithFields(
        audiobookIds: List<String>,
        cardState: Array<String>
    ): List<AudioComposite> {
        // Each chunk is queried with the same card states and results are appended in chunk order;
        // for example 2000 ids give queries of 900, 900 and 200, and an empty list gives no query
        // and an empty result.
        val result = mutableListOf<AudioComposite>()
        // The ids are queried in chunks of 900.
        audiobookIds.chunked(900).forEach { chunk ->
            result.addAll(audiobookCompositeDao.queryUuidsWithFields(chunk, cardState))
        }
        return result
    }

    override fun observeAll(cardStates: List<String>): Flow<List<AudioComposite>> =
        audiobookCompositeDao.observeAll(cardStates)

    override fun observeByUuidOne(audiobookUuid: String): Flow<AudioComposite?> =
        audiobookCompositeDao.observeByUuidOne(audiobookUuid)

    override fun saveAllSingle(cardStates: List<String>): Single<List<AudioComposite>> =
        audiobookCompositeDao.saveAllSingle(cardStates)

    private fun saveAudiobookBlocking(audiobookEntity: AudiobookEntity): Long = awaitBlocking {
        // The delegate is called directly, so a stored copy whose card is "removed" still supplies
        // its fields, unlike this class's own filtered override.
        val audiobookComposite = audiobookCompositeDao.getByUuidSuspend(audiobookEntity.uuid)
        // An already stored audiobook keeps these fields from the stored copy.
        val updatedEntity = audiobookComposite?.audiobookEntity?.let { existing ->
            audiobookEntity.copy(
                isRecapAvailable = existing.isRecapAvailable,
                editorAnnotation = existing.editorAnnotation,
                ownerCatalogTitle = existing.ownerCatalogTitle,
                language = existing.language,
                shareUuid = existing.shareUuid
            )
        } ?: audiobookEntity
        audiobookDao.insert(updatedEntity)
    }
}
