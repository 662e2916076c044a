/*
 * Forwards comic card reads, counts and clears to the entry dao on top of KeyedStore, with
 * findByUuid overriding the keyed lookup.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import quote.dao.EntryDao
import kotlinx.coroutines.flow.Flow

/**
 * Local store for [ComicCardEntity] models.
 */
class ComicCardStoreLocal(
    private val comicCardDao: EntryDao
) : KeyedStore<ComicCardEntity>(comicCardDao, "ComicCardStoreLocal") {

    fun getAllComicCards(): List<ComicCardEntity> {
        return comicCardDao.loadEntries()
    }

    fun countComicCards(): Long {
        return comicCardDao.countEntries()
    }

    fun countComicCardsFor(uuid: String): Long {
        return comicCardDao.countByKey(uuid)
    }

    override fun findByUuid(uuid: String): ComicCardEntity? {
        return comicCardDao.findEntry(uuid)
    }

    fun deleteComicCards(uuids: List<String>) {
        comicCardDao.insertEntries(uuids)
    }

    fun clearComicCards() {
        comicCardDao.clearEntries()
    }

    /**
     * The Flow comes straight from the dao and can emit null, so collectors must handle the case
     * where no card exists for the given uuid.
     */
    fun observeComicCard(comicbookUuid: String): Flow<ComicCardEntity?> {
        return comicCardDao.observeEntry(comicbookUuid)
    }
}
