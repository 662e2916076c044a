package com.yandex.messaging.formatting;

import android.net.Uri;

/**
 * Turns a Uri plus a touchable flag into an untyped result object.
 */
public interface UriResolver {
    Object resolve(Uri uri, boolean touchable);
}
