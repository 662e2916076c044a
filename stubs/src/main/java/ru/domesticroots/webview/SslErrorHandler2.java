// Stand-in for the maker's web-view SSL checker (ru.domesticroots.webview), which no registry serves.
package ru.domesticroots.webview;

import android.net.http.SslError;

/** Answers a web view's SSL error: true when it handled it (and told the callback to proceed or cancel). */
public interface SslErrorHandler2 {

    /** The web view's answer to an SSL error (android.webkit.SslErrorHandler's two choices). */
    interface Callback {
        void proceed();

        void cancel();
    }

    boolean onSslError(SslError error, Callback callback);
}
