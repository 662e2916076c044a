package com.lanvivan.core.data.room.repository

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.BookModel
import com.lanvivan.core.model.Book
import db.MappedItem
import db.toPage

internal class MapBookModelsSizedLambda(private val expectedSize: Int) : (List<BookModel>) -> MappedItem<Book> {

    /**
     * Each request made for the book list tries to return [expectedSize] objects. The page flag tells whether
     * exactly that many came back. Models that fail to map are logged and skipped.
     * */
    override fun invoke(models: List<BookModel>): MappedItem<Book> {
        val books = ArrayList<Book>()
        for (model in models) {
            var book: Book? = null
            try {
                book = ModelMapper.toBook(model)
            } catch (error: Throwable) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "mapNotNullSafely()", "unable to transform object: $model", error)
                }
            }
            if (book != null) books.add(book)
        }
        val size = models.size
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
        return books.toPage(expectedSize == models.size)
    }
}
