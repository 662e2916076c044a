package timeline;

/**
 * Screen graph for a message's menu.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface MessageMenuComponent {
    interface Builder {
    }
}
