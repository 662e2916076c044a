package threads;

/**
 * Screen graph for a chat's thread list.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ThreadListComponent {
    interface Builder {
    }
}
