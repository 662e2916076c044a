package app.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

/** URI handler. */
@FunctionalInterface
public interface UriHandler {

    /** Handles the URI. */
    void handleUri(@NonNull Uri uri);
}
