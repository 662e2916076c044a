/*
 * Maps each Book subtype to its BookType.
 */
package app.book.model

import com.lanvivan.core.model.BookType
import model.TextBook

fun Book.toBookType(): BookType =
    when (this) {
        is TextBook -> {
            // A serial TextBook maps to TEXTSERIAL, and any other TextBook maps to TEXTBOOK.
            if (this.isSerial) BookType.TEXTSERIAL else BookType.TEXTBOOK
        }
        is Audiobook -> BookType.AUDIOBOOK
        is Comicbook -> BookType.COMICBOOK
    }
