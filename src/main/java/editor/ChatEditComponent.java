package editor;

/**
 * Screen graph for editing a chat.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ChatEditComponent {
    interface Builder {
    }
}
