package app.uri;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** URI handler. */
@FunctionalInterface
public interface UriHandler {

    /** Handles the URI. */
    void handleUri(@NonNull Uri uri);

    /** Handles the URI with the screen to return to; true when handled. */
    default boolean handle(@NonNull Uri uri, @Nullable android.content.Intent returnIntent) { handleUri(uri); return true; }
}
