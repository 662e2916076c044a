/*
 * Builds a WebViewPresenter from three injected providers, pulling a fresh value from each one on
 * every get call and passing them in constructor order: state presenter, router, metrics
 * forwarder.
 */
package com.yandex.passport.sloth.ui.webview;

import com.yandex.passport.sloth.ui.SlothMetricaForwarder;
import com.yandex.passport.sloth.ui.WebViewRouter;
import com.yandex.passport.sloth.ui.WebViewStatePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
    /**
     * Supplies the WebViewRouter, which is the second constructor argument.
     */
    private final Provider<WebViewRouter> interactorProvider;
    /**
     * Supplies the SlothMetricaForwarder, which is the third constructor argument.
     */
    private final Provider<SlothMetricaForwarder> routerProvider;
    private final Provider<WebViewStatePresenter> viewProvider;

    public WebViewPresenterFactory(Provider<WebViewStatePresenter> provider, Provider<WebViewRouter> provider2, Provider<SlothMetricaForwarder> provider3) {
        this.viewProvider = provider;
        this.interactorProvider = provider2;
        this.routerProvider = provider3;
    }

    @Override // javax.inject.Provider
    public WebViewPresenter get() {
        // Each call invokes all three providers, so those providers decide whether the presenter
        // gets shared or new dependencies.
        return newInstance(this.viewProvider.get(), this.interactorProvider.get(), this.routerProvider.get());
    }

    public static WebViewPresenterFactory create(Provider<WebViewStatePresenter> provider, Provider<WebViewRouter> provider2, Provider<SlothMetricaForwarder> provider3) {
        return new WebViewPresenterFactory(provider, provider2, provider3);
    }

    public static WebViewPresenter newInstance(WebViewStatePresenter webViewStatePresenter, WebViewRouter webViewRouter, SlothMetricaForwarder slothMetricaForwarder) {
        return new WebViewPresenter(webViewStatePresenter, webViewRouter, slothMetricaForwarder);
    }
}
