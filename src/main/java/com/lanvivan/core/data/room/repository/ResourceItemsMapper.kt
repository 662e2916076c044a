/*
 * Rebuilds the item of each resource entry with a single BookResource that carries the entry's
 * key, choosing the copy by the entry's ResourceType, and returns the results as Comicbook values.
 * hasMore is true only when the input held exactly expectedSize entries.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.handleUnexpectedCase
import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.BookResource
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.ResourceEntry
import com.lanvivan.core.model.ResourceType
import db.MappedItem
import db.create

internal class ResourceItemsMapper(val expectedSize: Int) {
    fun mapItems(it: MappedItem<ResourceEntry>): MappedItem<Comicbook> = it
        .mapNotNullSafely { item ->
            // The resource is taken as a Comicbook before the type dispatch; entries that fail a cast are skipped
            val resource = item.item as Comicbook
            // Types other than the three listed go to handleUnexpectedCase; a COMICBOOK entry with
            // key k yields its comic with resources [BookResource(k)].
            when (item.type){
                ResourceType.COMICBOOK -> resource.copy(resources = listOf(BookResource(key = item.key)))
                ResourceType.AUDIOBOOK -> (resource as Audiobook).copy(resources = listOf(BookResource(key = item.key)))
                ResourceType.BOOK -> (resource as Book).copy(resources = listOf(BookResource(key = item.key)))
                else -> handleUnexpectedCase()
            } as Comicbook
        }
        .let { list -> list.create(hasMore = it.size == expectedSize) }
}
