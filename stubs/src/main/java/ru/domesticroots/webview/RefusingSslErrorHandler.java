// Stand-in for the maker's web-view SSL checker (ru.domesticroots.webview), which no registry serves.
package ru.domesticroots.webview;

import android.net.http.SslError;

/** Refuses every certificate error (the page is not loaded): no trust store of the maker is present. */
public class RefusingSslErrorHandler implements SslErrorHandler2 {

    @Override
    public boolean onSslError(SslError error, Callback callback) {
        callback.cancel();
        return true;
    }
}
