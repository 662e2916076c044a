/*
 * Supplies WebViewInteractor objects for injection; one shared factory serves every caller and
 * builds a new interactor on each get.
 */
package com.yandex.passport.sloth.ui.webview;

import dagger.internal.Factory;

public final class WebViewInteractorFactory implements Factory<WebViewInteractor> {

    /**
     * The holder class defers creating the shared factory until getInstance first runs, and class
     * loading makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final WebViewInteractorFactory INSTANCE = new WebViewInteractorFactory();
    }

    public static WebViewInteractorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public WebViewInteractor get() {
        return create();
    }

    public static WebViewInteractor create() {
        return new WebViewInteractor();
    }
}
