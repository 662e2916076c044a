/*
 * Callbacks for refresh and error events on the home webview.
 */
package com.yandex.plus.home.feature.webviews.internal.home;

public interface HomeEvents {
    void onRefresh();
    void onError();
}
