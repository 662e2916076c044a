package location;

/**
 * Screen graph for sharing a location.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface LocationComponent {
    interface Builder {
    }
}
