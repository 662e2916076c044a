package graph

import app.fragment.FragmentScreen2
import books.Book

/**
 * Builds the author screen, and the screens of the books opened from it.
 */
interface AuthorGraph {

    fun createAuthorScreen(uuid: String): FragmentScreen2

    fun createBookScreen(book: Book): FragmentScreen2

    // The names the callers use for the same screens.

    fun authorDestination(uuid: String): FragmentScreen2 = createAuthorScreen(uuid)

    fun openAuthor(uuid: String): FragmentScreen2 = createAuthorScreen(uuid)

    fun screen(uuid: String): FragmentScreen2 = createAuthorScreen(uuid)

    fun openBook(book: Book): FragmentScreen2 = createBookScreen(book)
}
