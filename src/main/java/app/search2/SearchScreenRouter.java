/*
 * Returns an activity screen for search from SearchParams; SearchDefaults supplies a default
 * params object when a caller omits it.
 */
package app.search2;

import com.lanvivan.core.model.params.SearchParams;

public interface SearchScreenRouter {
  com.github.terrakok.cicerone.androidx.ActivityScreen openSearch(SearchParams params);

  abstract class SearchDefaults {
    public static com.github.terrakok.cicerone.androidx.ActivityScreen openSearch(SearchScreenRouter $this, SearchParams params, int i, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: SearchScreen");
      }
      // When bit 0 of the mask is set, params was omitted, and a new SearchParams replaces it.
      if (((i & 1) != 0)) {
        params = new SearchParams();
      }
      return $this.openSearch(params);
    }
  }
}
