package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import quote.dao.PendingDao
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow

class LibraryCardStoreLocal(
    private val libraryCardDao: PendingDao
) : KeyedStore<LibraryCardEntity, String>(libraryCardDao, "LibraryCardStoreLocal") {

    /**
     * PublishSubject does not replay, so a subscriber only sees changes sent after it subscribes.
     */
    private val bookChanges = PublishSubject.create<String>()

    fun getAllCards(): List<LibraryCardEntity> = libraryCardDao.getAllIds()

    fun countCards(): Int = libraryCardDao.count()

    override fun countByUuid(uuid: String): Long = libraryCardDao.countByUuid(uuid)

    override fun getTotalCount(): Long = libraryCardDao.getLastTimestamp()

    override fun getAllUuids(): List<LibraryCardEntity> = libraryCardDao.getAllEntries()

    override fun findByUuids(uuids: List<String>): List<LibraryCardEntity?> =
        libraryCardDao.getByIds(uuids)

    /**
     * If nobody is subscribed, the change is dropped.
     */
    fun notifyBookChanged(bookUuid: String) {
        bookChanges.onNext(bookUuid)
    }

    fun observeBook(bookUuid: String): Flow<LibraryCardEntity?> =
        libraryCardDao.observeById(bookUuid)

    /**
     * Nothing is deleted until the returned Completable is subscribed.
     */
    fun removeByUuid(uuid: String): Completable =
        libraryCardDao.deleteCompletable(uuid)

    fun updateAll(updates: List<LibraryCardEntity>): Int =
        libraryCardDao.deleteByIds(updates)

    override fun clearAll() {
        libraryCardDao.clearAll()
    }

    override fun deleteCards(uuids: List<String>) {
        libraryCardDao.delete(uuids)
    }

    override fun findByUuid(uuid: String): LibraryCardEntity? =
        libraryCardDao.getByUuid(uuid)
}
