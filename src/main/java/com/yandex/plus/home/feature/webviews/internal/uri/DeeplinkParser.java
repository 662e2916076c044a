/*
 * Turns a Uri into a parse result and a deeplink back into a Uri, and supplies a Smart fallback
 * deeplink.
 */
package com.yandex.plus.home.feature.webviews.internal.uri;

import android.net.Uri;

public interface DeeplinkParser {

    Object parseDeeplink(Uri uri);

    Uri buildUri(Deeplink deeplink);

    Deeplink.Smart getFallbackDeeplink();

}
