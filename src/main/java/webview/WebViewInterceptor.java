package webview;

import bridge.BridgeRequest;

import com.yandex.plus.webview.core.i_2;

public interface WebViewInterceptor {
    /**
     * Returns whether the interceptor handled this bridge request for the given web view.
     */
    boolean handleRequest(i_2 webView, BridgeRequest request);
}
