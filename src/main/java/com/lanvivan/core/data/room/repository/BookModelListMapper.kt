/*
 * Turns one list of remote book models into a page of domain books through ModelMapper.toBook,
 * then warns with the count of models dropped on the way.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.model.Book
import db.MappedItem
import db.PageFactory

internal class BookModelListMapper(private val pageSize: Int) : (List<BookModel>) -> MappedItem<Book> {
    override fun invoke(it: List<BookModel>): MappedItem<Book> {
        val mapped = ArrayList<Book>().apply {
            it.forEach { model ->
                // a model that fails to map is logged and skipped
                val book = try {
                    ModelMapper.toBook(model)
                } catch (e: Throwable) {
                    Logger.e("mapNotNullSafely()", e) { "unable to transform object: $model" }
                    null
                }
                if (book != null) {
                    add(book)
                }
            }
        }
        if (it.size != mapped.size) {
            Logger.w("logFiltered()") { "filtered ${it.size - mapped.size} elements of type ${Book::class}" }
        }

        // The flag compares pageSize with the input size, not the mapped size: pageSize 20 with 20
        // models, 2 failing, gives 18 books and true.
        return PageFactory.create(mapped, pageSize == it.size)
    }
}
