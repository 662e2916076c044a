/*
 * A single hook that is given a WebViewCore and a BridgeRequest and answers with a boolean.
 */
package webview;

import com.yandex.plus.webview.core.WebViewCore;

import webview.bridge.BridgeRequest;

public interface WebViewInterceptor {
    boolean handleRequest(WebViewCore webView, BridgeRequest request);
}
