package screen.routing

import books.Book
import app.book.model.Series
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.params.SearchParams
import app.section.ContentFilters
import graphs.AuthorGraph
import graphs.BookshelfGraph
import graphs.IBookGraph
import graphs.SeriesGraph
import app.navigation.SeriesNavigator
import screen.FragmentScreen
import app.fragment.Screens
import search.ui.fragment.Search2Fragment
import sections.SectionGraph
import app.showcase.Showcase

/**
 * Maps each SearchGraph destination to a FragmentScreen by delegating to the graph that owns it;
 * this class builds no screen itself except search.
 */
class DefaultScreenProvider(
    private val iBookGraph: IBookGraph,
    private val bookshelfGraph: BookshelfGraph,
    private val showcaseGraph: SeriesNavigator,
    private val seriesGraph: SeriesGraph,
    private val sectionGraph: SectionGraph,
    private val authorGraph: AuthorGraph,
) : SearchGraph {

    override fun iBook(iBook: Book): FragmentScreen = iBookGraph.screen(iBook)

    override fun bookshelf(bookshelf: Bookshelf): FragmentScreen = bookshelfGraph.screen(bookshelf = bookshelf)

    override fun section(uuid: String, name: String?, filters: ContentFilters?): FragmentScreen =
        sectionGraph.screen(uuid, name, filters)

    override fun author(uuid: String): FragmentScreen = authorGraph.screen(uuid)

    /**
     * Showcases are routed through the SeriesNavigator injected as showcaseGraph, not through
     * seriesGraph.
     */
    override fun showcase(showcase: Showcase): FragmentScreen = showcaseGraph.navigateToScreen(showcase)

    /**
     * Both the argument map and the fragment factory receive inBottomBar and params, so a change
     * to one must be mirrored in the other. The tag "Search2Fragment" identifies the screen to
     * Screens.screenWithArguments.
     */
    override fun search(inBottomBar: Boolean, params: SearchParams?): FragmentScreen {
        return Screens.screenWithArguments(
            arguments = mapOf(
                "IS_SCREEN_IN_BOTTOM_BAR_KEY" to inBottomBar,
                "EXTRA_PARAMS" to params,
            ),
            tag = "Search2Fragment",
        ) { Search2Fragment.newInstance(inBottomBar, params) }
    }

    override fun series(series: Series): FragmentScreen = seriesGraph.screen(series)
}
