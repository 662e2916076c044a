/*
 * Contract for a screen that exposes its WebView, a reload action, a loading toggle and a click
 * listener.
 */
package com.yandex.passport.sloth.ui.webview;

import android.view.View;
import android.webkit.WebView;

public interface WebViewScreen {
    WebView getWebView();

    void reload();

    void setLoading(boolean z);

    void setOnClickListener(View.OnClickListener onClickListener);
}
