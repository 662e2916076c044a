package reactions;

/**
 * Screen graph for a message's reactions.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ReactionsComponent {
    interface Builder {
    }
}
