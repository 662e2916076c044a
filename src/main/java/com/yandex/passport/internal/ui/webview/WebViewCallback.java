/*
 * Callback pair for a web page finishing loading or failing with an integer code.
 */
package com.yandex.passport.internal.ui.webview;

public interface WebViewCallback {
    void onPageFinished();
    void onError(int code);
}
