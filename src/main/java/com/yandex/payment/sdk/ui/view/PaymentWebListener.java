/*
 * Callbacks for web page loading: start, finish, URL load, errors with a description and code, and
 * redirects with the URI and headers.
 */
package com.yandex.payment.sdk.ui.view;

import android.net.Uri;

import java.util.Map;

public interface PaymentWebListener {

    void onPageStarted(final String url);

    void onPageFinished(final String url);

    void onUrlLoaded(final String url);

    void onError(final String description, final int errorCode);

    void onRedirect(final Uri uri, final Map headers);
}
