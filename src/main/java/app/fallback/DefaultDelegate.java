/*
 * A UriHandler whose handleUri accepts any non-null Uri and does nothing with it.
 */
package app.fallback;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.uri.UriHandler;

public final class DefaultDelegate implements UriHandler {

    @Override
    public void handleUri(@NonNull Uri uri) {
    }
}
