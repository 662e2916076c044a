package newchat;

/**
 * Screen graph for starting a new chat.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface NewChatComponent {
    interface Builder {
    }
}
