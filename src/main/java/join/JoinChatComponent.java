package join;

/**
 * Screen graph for joining a chat.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface JoinChatComponent {
    interface Builder {
    }
}
