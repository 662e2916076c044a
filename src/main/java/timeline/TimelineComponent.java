package timeline;

/**
 * Screen graph for a chat's timeline.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface TimelineComponent {
    interface Builder {
    }
}
