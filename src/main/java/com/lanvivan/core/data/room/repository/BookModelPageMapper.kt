/*
 * Converts a list of remote book models into a page of domain books, warning afterwards how many
 * models could not be converted.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.model.Book
import db.MappedItem
import db.PageFactory

internal class BookModelPageMapper(private val pageSize: Int) : (List<BookModel>) -> MappedItem<Book> {
    override fun invoke(it: List<BookModel>): MappedItem<Book> {
        val mapped = ArrayList<Book>().apply {
            it.forEach { model ->
                // a model that fails to map is logged and skipped
                val book = try {
                    // Any Throwable is caught here, so errors as well as exceptions from the
                    // mapper drop only the one model.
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

        // The flag is true only when the raw input filled a whole page: with pageSize 10, 10
        // models in, 3 failing, gives 7 books and true.
        return PageFactory.create(mapped, pageSize == it.size)
    }
}
