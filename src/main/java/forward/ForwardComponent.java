package forward;

/**
 * Screen graph for forwarding messages.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface ForwardComponent {
    interface Builder {
    }
}
