package sharing;

/**
 * Screen graph for sharing into chats.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ShareComponent {
    interface Builder {
    }
}
