/*
 * Dagger factory that wraps the WebView from its one provider in a new ChatUi each time get is
 * called; create is the way in, since the constructor is private.
 */
package miniapp.js;

import android.webkit.WebView;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewFactory implements Factory {
    private final Provider viewProvider;

    private WebViewFactory(Provider<WebView> provider) {
        this.viewProvider = provider;
    }

    public static WebViewFactory create(Provider<WebView> provider) {
        return new WebViewFactory(provider);
    }

    public static ChatUi newInstance(WebView webView) {
        return new ChatUi(webView);
    }

    @Override
    public ChatUi get() {
        return newInstance((WebView) this.viewProvider.get());
    }
}
