package search;

/**
 * Screen graph for the global search.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface GlobalSearchComponent {
    interface Builder {
    }
}
