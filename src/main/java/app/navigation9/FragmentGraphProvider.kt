/*
 * Implements BookGraph by forwarding the book, bookshelf and series screens to the injected
 * graphs, which handle their parameters. It builds the person list and my books screens itself
 * with screen(), each keyed by its fragment's class name.
 */
package app.navigation9

import app.book.model.Book
import app.fragment.FragmentScreen2
import app.fragment.screen
import graph.BookGraph
import graph.BookshelfGraph
import graph.IBookGraph
import graph.SeriesGraph
import app.series.params.SeriesParams
import com.lanvivan.app.main.mybooks.MyBooksFragment
import com.lanvivan.core.model.Bookshelf
import person.list.PersonListFragment

internal class FragmentGraphProvider(
    private val iBookGraph: IBookGraph,
    private val bookshelfGraph: BookshelfGraph,
    private val seriesGraph: SeriesGraph,
) : BookGraph {
    override fun iBookScreen(iBook: Book): FragmentScreen2 {
        return iBookGraph.screenForBook(iBook)
    }

    /**
     * Parameterless screens need no graph: a name key plus a lambda that constructs the fragment.
     */
    override fun personListScreen(): FragmentScreen2 =
        screen("PersonListFragment") { PersonListFragment() }

    override fun bookshelfScreen(bookshelf: Bookshelf): FragmentScreen2 {
        return bookshelfGraph.screenForBookshelf(bookshelf = bookshelf)
    }

    override fun myBooksScreen(): FragmentScreen2 =
        screen("MyBooksFragment") { MyBooksFragment() }

    override fun seriesScreen(params: SeriesParams): FragmentScreen2 {
        return seriesGraph.screenForSeries(params)
    }
}
