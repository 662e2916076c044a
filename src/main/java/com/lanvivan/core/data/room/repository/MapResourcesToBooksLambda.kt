/*
 * Turns resource entries into books that each carry a single resource, and builds a page from
 * them. Each entry's item is cast to Book and copied by resource type, keeping only that entry's
 * variant id. Entries whose cast or copy fails are logged at error level and dropped. A warning
 * reports how many were dropped, and the page flag compares the input count, not the kept count,
 * against expectedSize.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.assertUnreachable
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.BookResource
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.ResourceEntry
import com.lanvivan.core.model.ResourceType
import db.MappedItem
import db.toPage

internal class MapResourcesToBooksLambda(private val expectedSize: Int) : (MappedItem<ResourceEntry>) -> MappedItem<Book> {

    override fun invoke(items: MappedItem<ResourceEntry>): MappedItem<Book> {
        val books = ArrayList<Book>()
        for (resource in items) {
            var book: Book? = null
            try {
                // A non-Book item throws here, and the catch below skips it.
                val item = resource.item as Book
                // Each item keeps only the resource variant of its entry
                @Suppress("CAST_NEVER_SUCCEEDS")
                val mapped = when (resource.type) {
                    // The audiobook and comicbook branches cast further first, so an item that
                    // does not match its type is caught and skipped.
                    ResourceType.AUDIOBOOK -> (item as Audiobook).copy(
                        resources = listOf(BookResource(variantId = resource.variantId)),
                    )
                    ResourceType.BOOK -> item.copy(
                        resources = listOf(BookResource(variantId = resource.variantId)),
                    )
                    ResourceType.COMICBOOK -> (item as Comicbook).copy(
                        resources = listOf(BookResource(variantId = resource.variantId)),
                    )
                    else -> assertUnreachable()
                }
                book = mapped as Book
            } catch (error: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $resource", error)
                }
            }
            if (book != null) books.add(book)
        }
        val size = items.size
        if (size != books.size) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "logFiltered()",
                    "filtered ${size - books.size} elements of type ${Book::class}",
                    null,
                )
            }
        }
        // With expectedSize 20 and 20 entries, 2 of which fail, this returns 18 books with the
        // flag still true.
        return books.toPage(items.size == expectedSize)
    }
}
