/*
 * Narrows a page of resource entries to audiobooks, giving each kept audiobook a resources list of
 * exactly one BookResource built from its entry's resourceId. Every element goes through its casts
 * inside a single try, so an entry of the wrong type, a non-audiobook item or a failing branch is
 * logged at error level and dropped. A warning then reports how many were filtered, and the page
 * flag compares the unfiltered input size with pageSize.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.ExhaustiveTypeHandler
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.BookResource
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.ResourceEntry
import com.lanvivan.core.model.ResourceType
import db.MappedItem
import db.PageFactory

class ResourceItemMapper(private val pageSize: Int) : (MappedItem) -> MappedItem {
    override fun invoke(it: MappedItem): MappedItem {
        val list = ArrayList<Audiobook>()
        val iterator = it.iterator()
        while (iterator.hasNext()) {
            val obj = iterator.next()
            val audiobook = try {
                // Both this cast and the cast of the item throw ClassCastException on a mismatch,
                // which the catch below turns into a dropped element.
                val entry = obj as ResourceEntry
                val item = entry.item as Audiobook
                // Results that are not audiobooks fail the final cast and are dropped below
                when (entry.resourceType) {
                    // Replaces any existing resources with a one-element list; an entry with
                    // resourceId r1 yields an audiobook whose resources hold only
                    // BookResource(r1).
                    ResourceType.AUDIOBOOK -> {
                        item.copy(resources = listOf(BookResource(resourceId = entry.resourceId)))
                    }
                    ResourceType.BOOK -> {
                        (item as Book).copy(resources = listOf(BookResource(resourceId = entry.resourceId)))
                    }
                    ResourceType.COMICBOOK -> {
                        (item as Comicbook).copy(resources = listOf(BookResource(resourceId = entry.resourceId)))
                    }
                    else -> {
                        // Whatever this returns must still pass the cast to Audiobook, and an
                        // exception thrown here is caught like any other failure.
                        ExhaustiveTypeHandler.reportUnexpected()
                    }
                } as Audiobook
            } catch (e: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority.compareTo(Logger.minPriority) >= 0) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: " + obj, e)
                }
                null
            }
            if (audiobook != null) {
                list.add(audiobook)
            }
        }
        if (it.size != list.size) {
            val priority = Logger.Priority.WARNING
            if (priority.compareTo(Logger.minPriority) >= 0) {
                Logger.log(priority, "logFiltered()", "filtered " + (it.size - list.size) + " elements of type " + Audiobook::class, null)
            }
        }
        // Compared against the unfiltered input size: with pageSize 20 and 20 entries of which 3
        // fail, the page holds 17 items but the flag is still true.
        return PageFactory.createPage(list, it.size == pageSize)
    }
}
