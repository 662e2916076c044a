/*
 * Converts audiobook/card pairs to domain audiobooks in input order, one per pair, with no
 * filtering or error handling, and wraps them in a page whose flag is always false.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.audiobookToDomain
import com.lanvivan.core.model.Audiobook
import db.MappedItem
import db.PageFactory
import entities.AudiobookCardEntities.AudiobookCardPair

object AudiobookListMapper : (List<AudiobookCardPair>) -> MappedItem {
    override fun invoke(it: List<AudiobookCardPair>): MappedItem {
        val arrayList = ArrayList<Audiobook>(it.size)
        val iterator = it.iterator()
        while (iterator.hasNext()) {
            val pair = iterator.next()
            arrayList.add(audiobookToDomain(pair.audiobook, pair.card))
        }
        return PageFactory.createPage(arrayList, false)
    }
}
