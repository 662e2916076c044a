/*
 * Builds navigation screens for the bookshelf feature. bookScreen is handed straight to the
 * injected IBookGraph. listScreen and shelfScreen each pass a keyed argument map, a fragment name
 * and a lambda that builds the fragment to screenWithArguments.
 */
package app.bookshelf.nav

import androidx.fragment.app.Fragment
import bookgraph.BookshelfGraph
import bookgraph.IBookGraph
import books.Book
import app.bookshelf.BookshelfParams
import com.lanvivan.app.bookshelf.list.BookshelfListFragment
import com.lanvivan.app.bookshelf.overview.BookshelfFragment
import com.lanvivan.core.model.Bookshelf
import javax.inject.Inject
import screens.FragmentScreen
import app.fragment.screenWithArguments

class BookshelfScreenFactory @Inject constructor(
    private val bookGraph: IBookGraph
) : BookshelfGraph {
    override fun bookScreen(iBook: Book): FragmentScreen = bookGraph.bookScreen(iBook)

    /**
     * The same three values go into the argument map and into createListFragment, so a new
     * parameter has to be added in both places and kept under a matching key.
     */
    override fun listScreen(title: String?, bookshelfParams: BookshelfParams, screenId: String?): FragmentScreen =
        screenWithArguments(
            mapOf(
                "title" to title,
                "screen_id" to screenId,
                "params" to bookshelfParams
            ),
            "BookshelfListFragment"
        ) {
            createListFragment(title, bookshelfParams, screenId)
        }

    /**
     * Both arguments may be null and are passed through unchanged to the map and to
     * BookshelfFragment.newInstance.
     */
    override fun shelfScreen(bookshelfUuid: String?, bookshelf: Bookshelf?): FragmentScreen =
        screenWithArguments(
            mapOf(
                "bookshelf" to bookshelf,
                "bookshelf_uuid" to bookshelfUuid
            ),
            "BookshelfFragment"
        ) {
            createShelfFragment(bookshelfUuid, bookshelf)
        }

    /**
     * Builds the list fragment by setting each value on BookshelfListFragment.Builder before
     * build().
     */
    private fun createListFragment(title: String?, params: BookshelfParams, screenId: String?): Fragment =
        BookshelfListFragment.Builder()
            .setTitle(title)
            .setParams(params)
            .setScreenId(screenId)
            .build()

    private fun createShelfFragment(bookshelfUuid: String?, bookshelf: Bookshelf?): Fragment =
        BookshelfFragment.newInstance(bookshelfUuid, bookshelf)
}
