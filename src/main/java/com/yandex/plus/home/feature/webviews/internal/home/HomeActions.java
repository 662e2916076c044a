/*
 * Extends WebViewBridge with a close callback for the home webview.
 */
package com.yandex.plus.home.feature.webviews.internal.home;

import bridge.WebViewBridge;

public interface HomeActions extends WebViewBridge {
    void onClose();
}
