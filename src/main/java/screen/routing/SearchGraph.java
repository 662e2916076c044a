/*
 * Contract that maps search destinations, given as model objects or UUID strings, to
 * FragmentScreen2 instances. DefaultArguments adds a static searchScreen helper that can drop the
 * params argument before calling the interface method.
 */
package screen.routing;

import app.book.model.Book;
import app.book.model.Series;
import app.fragment.FragmentScreen2;
import app.section.ContentFilters;
import app.showcase.Showcase;

import com.lanvivan.core.model.Bookshelf;
import com.lanvivan.core.model.params.SearchParams;

public interface SearchGraph {
  FragmentScreen2 bookScreen(Book book);

  FragmentScreen2 bookshelfScreen(Bookshelf bookshelf);

  FragmentScreen2 collectionScreen(String collectionUuid);

  FragmentScreen2 filteredScreen(String title, String link, ContentFilters filters);

  FragmentScreen2 readingListScreen(Series series);

  FragmentScreen2 sectionScreen(Showcase showcase);

  FragmentScreen2 authorScreen(String authorUuid);

  FragmentScreen2 searchScreen(boolean isFromLibrary, SearchParams params);

  abstract class DefaultArguments {

    /**
     * Bit 2 of msk marks params as omitted and replaces it with null: msk 2 calls
     * searchScreen(isFromLibrary, null), while msk 0 passes params through. Any non-null obj
     * throws UnsupportedOperationException before the call is made.
     */
    public static FragmentScreen2 searchScreen(SearchGraph searchGraph, boolean isFromLibrary, SearchParams params, int msk, Object obj) {
      if ((msk & 2) != 0) params = null;
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchScreen");
      }
      return searchGraph.searchScreen(isFromLibrary, params);
    }
  }
}
