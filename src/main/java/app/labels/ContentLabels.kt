/*
 * Maps content model objects to short lowercase labels by matching on their role, runtime subtype
 * or shelf type. For the AUTHOR role, roleName uses worksTypeName, so the label follows the kind
 * of works; every other role gets a fixed word.
 */
package app.labels

import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.SeriesAuthorWorks
import com.lanvivan.core.model.ComicbookAuthorWorks
import app.book.model.Audiobook
import content.Book
import app.book.model.Comicbook
import model.Ebook
import app.book.model.Post

fun AuthorWorks<*>.roleName(): String = when (role) {
    AuthorWorks.Role.AUTHOR -> worksTypeName()
    AuthorWorks.Role.TRANSLATOR -> "translator"
    AuthorWorks.Role.NARRATOR -> "narrator"
    AuthorWorks.Role.ILLUSTRATOR -> "illustrator"
    AuthorWorks.Role.PUBLISHER -> "publisher"
}

/**
 * This when has no else branch, so it must cover every AuthorWorks subtype to compile. For
 * example, a BookAuthorWorks with role AUTHOR yields "books" through roleName.
 */
fun AuthorWorks<*>.worksTypeName(): String = when (this) {
    is AudiobookAuthorWorks -> "audiobooks"
    is BookAuthorWorks -> "books"
    is ComicbookAuthorWorks -> "comics"
    is SeriesAuthorWorks -> "shelves"
}

/**
 * Any other Book subtype throws IllegalArgumentException that names its runtime class.
 */
fun Book.bookTypeName(): String = when (this) {
    is Audiobook -> "audiobook"
    is Ebook -> "book"
    is Comicbook -> "comic"
    else -> throw IllegalArgumentException("Unknown book type: ${this::class.java}")
}

fun Post.postTypeName(): String = when (bookshelf.type) {
    Bookshelf.Type.SERIES -> "series_post"
    Bookshelf.Type.BOOKSHELF -> "shelf_post"
}
