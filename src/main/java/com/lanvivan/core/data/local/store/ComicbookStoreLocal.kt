/*
 * Keeps comicbook rows in the local database, forwarding most calls to the migration dao and
 * delegating ComicCardQueries whole to the composite dao. A save runs read, merge and insert
 * inside one transaction, so the stored tags, card uuid, availability and published date survive
 * an incoming entity. Lookups by many uuids run lazily in a Single, split into chunks of 900. They
 * return composites from the composite dao rather than bare entities.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import com.lanvivan.core.data.local.entity.table.ComicbookUuids
import app.sync6.ComicBookMigration
import app.sync6.ConflictUuid
import quote.dao.ComicCardQueries
import quote.dao.ComicbookComposite
import quote.dao.MigrationDao
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import transaction.TransactionRunner

/**
 * Local store for [ComicbookEntity] models.
 */
class ComicbookStoreLocal @Inject constructor(
    private val comicbookDao: MigrationDao,
    private val comicbookCompositeDao: ComicCardQueries,
    private val transactionRunner: TransactionRunner
) : BaseStore<ComicbookEntity>(comicbookDao, "ComicbookStoreLocal"), ComicCardQueries by comicbookCompositeDao {

    fun observeAllComicbooks(): Flow<Int> {
        return comicbookDao.observeAll()
    }

    fun getComicbookUuids(): List<String> {
        return comicbookDao.getAllJournals()
    }

    fun countComicbooks(): Int {
        return comicbookDao.countRecords()
    }

    fun countUnread(): Int {
        return comicbookDao.countAll()
    }

    fun getAllComicbooks(): List<ConflictUuid> {
        return comicbookDao.getAllIds()
    }

    fun getComicbookByUuid(cardUuid: String): ComicbookEntity? {
        return comicbookDao.getByInitUuid(cardUuid)
    }

    fun getComicbookEntities(): List<ComicBookMigration> {
        return comicbookDao.getPendingIds()
    }

    /**
     * The chunked query runs only when the Single is subscribed; an empty list gives zero chunks
     * and an empty result.
     */
    fun getComicbooksByUuids(comicbookUuids: List<String>, cardState: Array<String>): Single<List<ComicbookComposite>> {
        return Single.fromCallable { queryComicbooksInChunks(comicbookUuids, this, cardState) }
    }

    fun saveComicbook(comicbookEntity: ComicbookEntity) {
        // The transaction keeps the lookup and the write together; the row id returned by the
        // insert is dropped.
        transactionRunner.runInTransaction {
            saveComicbookEntity(this@ComicbookStoreLocal, comicbookEntity)
        }
    }

    fun observeComicbooksWithFlag(cardStates: List<String>, isChecked: Boolean): Observable<Int> {
        return comicbookDao.observeByIds(cardStates, isChecked)
    }

    /**
     * Writes each pair's init uuid onto its comicbook; returns how many rows were updated.
     */
    fun deleteComicbooks(pairs: List<ComicbookUuids>): Int {
        return comicbookDao.deleteByIds(pairs)
    }

    /**
     * The number of queries is ceil(n / 900): 1801 uuids give 3 queries of 900, 900 and 1. Each
     * chunk's start offset is its index times 900.
     */
    private fun queryComicbooksInChunks(comicbookUuids: List<String>, comicbookStoreLocal: ComicbookStoreLocal, cardState: Array<String>): List<ComicbookComposite> {
        val items = ArrayList<ComicbookComposite>(comicbookUuids.size)
        // Queried in chunks of 900 uuids
        for (i in 0 until (Math.ceil(comicbookUuids.size.toDouble() / 900).toInt())) {
            val chunk = comicbookUuids.subList(
                i * 900,
                Math.min(i * 900 + 900, comicbookUuids.size)
            )
            // Every chunk is matched against the same card states, and results are appended chunk
            // after chunk.
            items.addAll(comicbookStoreLocal.comicbookCompositeDao.queryByColumns(chunk, cardState))
        }
        return items
    }

    private fun saveComicbookEntity(comicbookStoreLocal: ComicbookStoreLocal, comicbookEntity: ComicbookEntity): Long {
        // With no stored row under this uuid, the entity is inserted unchanged.
        val existingComicbook = comicbookStoreLocal.comicbookDao.getByUuid(comicbookEntity.uuid)
        val updatedComicbook = existingComicbook?.let {
            // Only these four fields keep their stored values; every other field, including any
            // state the caller just changed, comes from the incoming entity.
            comicbookEntity.copy(
                tags = it.tags,
                cardUuid = it.cardUuid,
                isAvailable = it.isAvailable,
                publishedDate = it.publishedDate,
            )
        } ?: comicbookEntity

        return comicbookStoreLocal.comicbookDao.insert(updatedComicbook)
    }
}
