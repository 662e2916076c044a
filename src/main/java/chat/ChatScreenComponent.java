package chat;

/**
 * Screen graph for one chat.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ChatScreenComponent {
    interface Builder {
    }
}
