package files;

/**
 * Screen graph for viewing a file.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface FileViewerComponent {
    interface Builder {
    }
}
