package graph

import app.bookshelf.BookshelfParams
import books.Book
import com.lanvivan.core.model.Bookshelf
import app.fragment.FragmentScreen2

/**
 * Builds the navigation screens of the bookshelf part: a list of shelves, one shelf, and the book
 * screens opened from them.
 */
interface BookshelfGraph {

    fun bookScreen(iBook: Book): FragmentScreen2

    fun listScreen(title: String?, bookshelfParams: BookshelfParams, screenId: String?): FragmentScreen2

    fun shelfScreen(bookshelfUuid: String?, bookshelf: Bookshelf?): FragmentScreen2

    fun createBookshelfScreen(title: String?, bookshelfParams: BookshelfParams, screenId: String?): FragmentScreen2 =
        listScreen(title, bookshelfParams, screenId)

    fun bookshelfScreen(bookshelf: Bookshelf): FragmentScreen2 = shelfScreen(bookshelf.uuid, bookshelf)

    fun menageShelf(shelf: Bookshelf): FragmentScreen2 = shelfScreen(shelf.uuid, shelf)

    fun screenForBookshelf(bookshelf: Bookshelf): FragmentScreen2 = shelfScreen(bookshelf.uuid, bookshelf)

    fun screenForParams(bookshelfParams: BookshelfParams): FragmentScreen2 = listScreen(null, bookshelfParams, null)
}
