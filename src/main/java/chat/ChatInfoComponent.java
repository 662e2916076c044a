package chat;

/**
 * Screen graph for a chat's info.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ChatInfoComponent {
    interface Builder {
    }
}
