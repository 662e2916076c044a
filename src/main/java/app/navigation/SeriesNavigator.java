/*
 * Contract that turns bookshelves, books, series, showcases, sections and plain strings into
 * FragmentScreen2 screens. navigateToSeries is overloaded to accept either a Book or a uuid. The
 * nested Defaults class holds the Kotlin default-argument bridge for navigateToList.
 */
package app.navigation;

import app.book.model.Book;
import app.book.model.Series;
import app.fragment.FragmentScreen2;
import app.section.ContentFilters;
import app.showcase.Showcase;

import com.lanvivan.core.model.Bookshelf;

/**
 * Navigation contract that creates screens.
 */
public interface SeriesNavigator {
    /**
     * Create fragment displaying requested bookshelf
     */
    FragmentScreen2 navigateToBookshelf(Bookshelf bookshelf);

    FragmentScreen2 navigateToSection(String uuid, String showcaseTitle, ContentFilters filters);

    FragmentScreen2 navigateToSeries(Book book);

    /**
     * Builds the screen of one series from its uuid.
     */
    FragmentScreen2 navigateToSeries(String uuid);

    FragmentScreen2 navigateToList(Series series, String str);

    FragmentScreen2 navigateToScreen(Showcase showcase);

    FragmentScreen2 navigateToUrl(String str);

    FragmentScreen2 navigateToBook(String str);

    FragmentScreen2 navigateToAuthor(String str);

    FragmentScreen2 navigateToGenre(String str);

    /**
     * Static helpers only. The class is abstract and never instantiated here.
     */
    abstract class Defaults {
        /**
         * Calls navigateToList, passing null for each argument flagged in the mask.
         */
        public static FragmentScreen2 navigateToList$default(SeriesNavigator seriesNavigator, Series series, String str, int mask, Object obj) {
            // A non-null trailing argument marks a super call, which this bridge rejects with
            // UnsupportedOperationException before touching the mask.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: seriesScreen");
            }
            // Bit 1 nulls series and bit 2 nulls str. For example, mask 3 calls
            // navigateToList(null, null), mask 2 keeps series and nulls str, and mask 0 passes
            // both values through.
            if ((mask & 1) != 0) {
                series = null;
            }
            if ((mask & 2) != 0) {
                str = null;
            }
            return seriesNavigator.navigateToList(series, str);
        }
    }
}
