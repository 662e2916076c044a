/*
 * Answers whether a given Uri matches; DivUriMatcherFactory builds it.
 */
package app.velnotia;

import android.net.Uri;

public interface DeepLinkMatcher {
    boolean matches(Uri uri);
}
