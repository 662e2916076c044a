/*
 * Listener for a simple webview's URL changes, retries, back presses and home opening.
 */
package com.yandex.plus.home.feature.webviews.internal.simple.contract;

public interface SimpleWebViewContract {
    void onUrlChanged(String url);
    void onRetry();
    void onBackPressed();
    void onHomeOpened();
}
