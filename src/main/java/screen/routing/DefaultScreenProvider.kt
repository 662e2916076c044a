/*
 * Implements SearchGraph by sending each screen request to the graph or navigator that builds that
 * FragmentScreen2, so callers get screens without knowing which graph owns them. Most methods pass
 * their arguments straight through. The search screen is put together here from an argument map
 * and a factory lambda. Filtered screens reuse the public section method, with the link as the
 * section uuid.
 */
package screen.routing

import books.Book
import app.fragment.FragmentScreen2
import app.book.model.Series
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.params.SearchParams
import app.section.ContentFilters
import graphs.AuthorGraph
import graphs.BookshelfGraph
import graphs.IBookGraph
import graphs.SeriesGraph
import app.navigation.SeriesNavigator
import app.fragment.screenWithArguments
import search.ui.fragment.Search2Fragment
import sections.SectionGraph
import app.showcase.Showcase

class DefaultScreenProvider(
    private val iBookGraph: IBookGraph,
    private val bookshelfGraph: BookshelfGraph,
    private val showcaseGraph: SeriesNavigator,
    private val seriesGraph: SeriesGraph,
    private val sectionGraph: SectionGraph,
    private val authorGraph: AuthorGraph,
) : SearchGraph {

    override fun bookScreen(iBook: Book): FragmentScreen2 = iBookGraph.screen(iBook)

    override fun bookshelfScreen(bookshelf: Bookshelf): FragmentScreen2 = bookshelfGraph.screenForBookshelf(bookshelf = bookshelf)

    /**
     * Public helper outside the SearchGraph overrides; filteredScreen reorders its arguments into
     * this call.
     */
    fun section(uuid: String, name: String?, filters: ContentFilters?): FragmentScreen2 =
        sectionGraph.screen(uuid, name, filters)

    override fun authorScreen(uuid: String): FragmentScreen2 = authorGraph.screen(uuid)

    /**
     * The series navigator serves both this Showcase route and, below, the collection URL route.
     */
    override fun sectionScreen(showcase: Showcase): FragmentScreen2 = showcaseGraph.navigateToScreen(showcase)

    override fun searchScreen(inBottomBar: Boolean, params: SearchParams?): FragmentScreen2 {
        // The map holds the same two values that are passed to Search2Fragment.newInstance, under
        // fixed keys; the key string identifies the screen.
        return screenWithArguments(
            arguments = mapOf(
                "IS_SCREEN_IN_BOTTOM_BAR_KEY" to inBottomBar,
                "EXTRA_PARAMS" to params,
            ),
            key = "Search2Fragment",
        ) { Search2Fragment.newInstance(inBottomBar, params) }
    }

    override fun readingListScreen(series: Series): FragmentScreen2 = seriesGraph.screen(series)

    // A section opened from a link: the link names the section, the title is its name.
    override fun filteredScreen(title: String?, link: String, filters: ContentFilters?): FragmentScreen2 =
        section(link, title, filters)

    // Collections go to the series navigator's URL route, as the deep links open them.
    override fun collectionScreen(collectionUuid: String): FragmentScreen2 = showcaseGraph.navigateToUrl(collectionUuid)
}
