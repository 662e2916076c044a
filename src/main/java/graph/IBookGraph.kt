package graph

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.fragment.FragmentScreen2

/**
 * Builds the title screens of books: one per kind of book, each from a uuid, the book, or both.
 */
interface IBookGraph {

    fun audiobookScreen(uuid: String? = null, audiobook: Audiobook? = null): FragmentScreen2

    fun book2Screen(uuid: String?, book: Book2?): FragmentScreen2

    fun comicbook2Screen(uuid: String?, comicbook: Comicbook?): FragmentScreen2

    /** The screen of the book's own kind. */
    fun bookScreen(iBook: Book, uuid: String? = null): FragmentScreen2

    // The names the callers use for the same screens.

    fun bookScreen(uuid: String? = null, book: Book2?): FragmentScreen2 = book2Screen(uuid, book)

    fun comicbookScreen(uuid: String? = null, comicbook: Comicbook?): FragmentScreen2 = comicbook2Screen(uuid, comicbook)

    fun audiobookScreen(audiobookUuid: String): FragmentScreen2 = audiobookScreen(audiobookUuid, null)

    fun bookUuidScreen(bookUuid: String): FragmentScreen2 = book2Screen(bookUuid, null)

    fun comicBookScreen(comicbookUuid: String): FragmentScreen2 = comicbook2Screen(comicbookUuid, null)

    fun screen(iBook: Book): FragmentScreen2 = bookScreen(iBook, null)

    fun screenForBook(iBook: Book): FragmentScreen2 = bookScreen(iBook, null)

    fun openBook(iBook: Book): FragmentScreen2 = bookScreen(iBook, null)

    fun createBookScreen(iBook: Book): FragmentScreen2 = bookScreen(iBook, null)

    fun destination(iBook: Book): FragmentScreen2 = bookScreen(iBook, null)

    fun bookDestination(bookUuid: String): FragmentScreen2 = book2Screen(bookUuid, null)

    fun audiobookDestination(audiobookUuid: String): FragmentScreen2 = audiobookScreen(audiobookUuid, null)

    fun comicbookDestination(comicbookUuid: String): FragmentScreen2 = comicbook2Screen(comicbookUuid, null)
}
