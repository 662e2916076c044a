package details;

/**
 * Screen graph for a chat's details.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ChatDetailsComponent {
    interface Builder {
    }
}
