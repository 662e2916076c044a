package bookmodel

import app.book.model.Book
import app.book.model.toBookType as bookTypeOf
import com.lanvivan.core.model.BookType

/** The kind of book, as [app.book.model] tells it. */
fun Book.toBookType(): BookType = bookTypeOf()
