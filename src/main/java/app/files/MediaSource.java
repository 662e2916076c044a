/*
 * Read-only view of a media item: cover URL, title, description, author, local flag and path.
 */
package app.files;

public interface MediaSource {
    String getCoverUrl();

    String getTitle();

    String getDescription();

    String getAuthor();

    boolean isLocal();

    String getPath();
}
