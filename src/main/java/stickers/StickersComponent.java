package stickers;

/**
 * Screen graph for stickers.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface StickersComponent {
    interface Builder {
    }
}
