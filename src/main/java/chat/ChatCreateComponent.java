package chat;

/**
 * Screen graph for creating a chat.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ChatCreateComponent {
    interface Builder {
    }
}
