/*
 * Converts joined book and card rows into domain books, pairing each row's book entity with its
 * card entity, then wraps them in a page.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.bookToDomain
import com.lanvivan.core.model.Book
import db.MappedItem
import db.toPage
import entities.BookCardEntities

internal object MapEntitiesToBooksLambda : (List<BookCardEntities.BookCardRow>) -> MappedItem<Book> {

    override fun invoke(list: List<BookCardEntities.BookCardRow>): MappedItem<Book> {
        // Passes false to toPage no matter how many rows arrive.
        return list.map { it.bookEntity.bookToDomain(it.cardEntity) }.toPage(false)
    }
}
