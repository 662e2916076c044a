/*
 * Implements SeriesNavigator by turning each navigation request into a FragmentScreen2. Most
 * requests go straight to one of four injected graphs (book, bookshelf, series or section), which
 * build the screen. The showcase and content-type requests are built here with
 * screenWithArguments, which gets an argument map, a key string and a lambda that creates the
 * fragment. The class keeps no state besides the graphs, so its methods can be called in any
 * order.
 */
package app.screens

import app.book.model.Book
import app.book.model.Series
import app.fragment.FragmentScreen2
import app.fragment.screenWithArguments
import app.navigation.SeriesNavigator
import app.section.ContentFilters
import app.showcase.Showcase
import com.lanvivan.core.model.Bookshelf
import graphs.BookshelfGraph
import graphs.IBookGraph
import graphs.SeriesGraph
import sections.SectionGraph
import showcase.ui.ShowcaseFragment
import showcase.ui.ShowcaseFragment2

class ScreenFactory(
    private val iBookGraph: IBookGraph,
    private val bookshelfGraph: BookshelfGraph,
    private val seriesGraph: SeriesGraph,
    private val sectionGraph: SectionGraph,
) : SeriesNavigator {

    /**
     * The Book overload returns iBookGraph's bookScreen for that book, while the String overload
     * below goes to the series graph.
     */
    override fun navigateToSeries(iBook: Book): FragmentScreen2 {
        return iBookGraph.bookScreen(iBook = iBook)
    }

    /**
     * Opens the series screen by uuid.
     */
    override fun navigateToSeries(uuid: String?): FragmentScreen2 {
        return seriesGraph.seriesScreen(uuid = uuid)
    }

    override fun navigateToBookshelf(bookshelf: Bookshelf): FragmentScreen2 {
        return bookshelfGraph.bookshelfScreen(bookshelf = bookshelf)
    }

    override fun navigateToSection(
        uuid: String,
        ifTitle: String?,
        filters: ContentFilters?,
    ): FragmentScreen2 {
        return sectionGraph.sectionScreen(uuid, ifTitle, filters)
    }

    /**
     * Both arguments may be null and are passed unchanged to the two-argument seriesScreen
     * overload.
     */
    override fun navigateToList(
        ifBook: Series?,
        ifTitle: String?,
    ): FragmentScreen2 {
        return seriesGraph.seriesScreen(ifBook, ifTitle)
    }

    override fun navigateToScreen(showcase: Showcase): FragmentScreen2 {
        // The map key "showcase_extra" holds the same Showcase that the lambda passes to
        // newInstance, and the fragment is only created when that lambda runs.
        return screenWithArguments(
            mapOf("showcase_extra" to showcase),
            "ShowcaseFragment"
        ) {
            ShowcaseFragment.newInstance(showcase)
        }
    }

    /**
     * The uuid is sent to the audiobook screen builder, not to a URL handler.
     */
    override fun navigateToUrl(audiobookUuid: String): FragmentScreen2 {
        return iBookGraph.audiobookScreen(audiobookUuid = audiobookUuid)
    }

    override fun navigateToBook(bookUuid: String): FragmentScreen2 {
        return iBookGraph.bookUuidScreen(bookUuid = bookUuid)
    }

    /**
     * The uuid is sent to the comic-book screen builder.
     */
    override fun navigateToAuthor(comicbookUuid: String): FragmentScreen2 {
        return iBookGraph.comicBookScreen(comicbookUuid = comicbookUuid)
    }

    override fun navigateToGenre(contentType: String?): FragmentScreen2 {
        // A null contentType is stored as a null map value and is also passed to newInstance as
        // null.
        return screenWithArguments(
            mapOf("content_type_extra" to contentType),
            "ShowcaseFragment2"
        ) {
            ShowcaseFragment2.newInstance(contentType)
        }
    }

}
