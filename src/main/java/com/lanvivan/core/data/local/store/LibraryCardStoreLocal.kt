/*
 * Wraps a PendingDao of LibraryCardEntity as a KeyedStore and passes each query or delete straight
 * to the DAO, returning its result unchanged. Most calls block, while removeByUuid returns an
 * RxJava Completable and observeBook returns a coroutine Flow that watches one card. findByUuid
 * overrides the KeyedStore lookup with getByUuid.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardUuid
import com.lanvivan.core.data.local.entity.table.UuidDocumentPair
import quote.dao.PendingDao
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow

class LibraryCardStore(
    private val libraryDao: PendingDao<LibraryCardEntity>
) : KeyedStore<LibraryCardEntity>(libraryDao, "LibraryCardStoreLocal") {

    private val bookChanges = PublishSubject.create<String>()

    fun getAllCards(): List<LibraryCardUuid> = libraryDao.getAllIds()

    fun countCards(): Int = libraryDao.count()

    fun countByUuid(uuid: String): Long = libraryDao.getChangesCountByUuid(uuid)

    fun getTotalCount(): Long = libraryDao.getLastTimestamp()

    fun getAllUuids(): List<LibraryCardEntity> = libraryDao.getAllEntries()

    fun findByUuids(uuids: List<String>): List<LibraryCardEntity?> =
        libraryDao.getByIds(uuids)

    /**
     * PublishSubject does not replay, so only current subscribers receive the uuid and it is
     * dropped when none exist.
     */
    fun notifyBookChanged(bookUuid: String) {
        bookChanges.onNext(bookUuid)
    }

    fun observeBook(bookUuid: String): Flow<LibraryCardEntity?> =
        libraryDao.observeById(bookUuid)

    fun removeByUuid(uuid: String): Completable =
        libraryDao.deleteCompletable(uuid)

    fun updateAll(updates: List<UuidDocumentPair>): Int =
        libraryDao.deleteByIds(updates)

    fun clearAll() {
        libraryDao.clearAll()
    }

    fun deleteCards(uuids: List<String>) {
        libraryDao.deleteByUuids(uuids)
    }

    override fun findByUuid(uuid: String): LibraryCardEntity? =
        libraryDao.getByUuid(uuid)
}
