package starred;

/**
 * Screen graph for the starred messages.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface StarredMessagesComponent {
    interface Builder {
    }
}
