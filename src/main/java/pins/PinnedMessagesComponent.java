package pins;

/**
 * Screen graph for a chat's pinned messages.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface PinnedMessagesComponent {
    interface Builder {
    }
}
