package graph

import app.book.model.Book
import app.fragment.FragmentScreen2
import app.series.params.SeriesParams
import com.lanvivan.core.model.Bookshelf

/**
 * Builds the screens the library opens: a book, the list of persons, a bookshelf, the library
 * itself and a list of series.
 */
interface BookGraph {

    fun iBookScreen(iBook: Book): FragmentScreen2

    fun personListScreen(): FragmentScreen2

    fun bookshelfScreen(bookshelf: Bookshelf): FragmentScreen2

    fun myBooksScreen(): FragmentScreen2

    fun seriesScreen(params: SeriesParams): FragmentScreen2

    // The names the callers use for the same screens.

    fun bookScreen(iBook: Book): FragmentScreen2 = iBookScreen(iBook)

    fun personsScreen(): FragmentScreen2 = personListScreen()

    fun seriesListScreen(params: SeriesParams): FragmentScreen2 = seriesScreen(params)
}
