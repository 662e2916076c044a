package media;

/**
 * Screen graph for the media gallery.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface MediaGalleryComponent {
    interface Builder {
    }
}
