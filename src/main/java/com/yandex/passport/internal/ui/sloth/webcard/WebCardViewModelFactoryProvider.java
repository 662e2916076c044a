/*
 * Dagger factory for WebCardSlothPerformConfiguration. Each get() pulls a WebCardPerformerModule
 * from its provider and wraps it in a new configuration object through newInstance.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.sloth.performers.webcard.WebCardPerformerModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardViewModelFactoryProvider implements Factory<WebCardSlothPerformConfiguration> {
    private final Provider<WebCardPerformerModule> performerProvider;

    public WebCardViewModelFactoryProvider(Provider<WebCardPerformerModule> provider) {
        this.performerProvider = provider;
    }

    @Override // javax.inject.Provider
    public WebCardSlothPerformConfiguration get() {
        // No caching: two get() calls give two configuration objects, even when the provider
        // returns the same performer module.
        return newInstance(this.performerProvider.get());
    }

    public static WebCardViewModelFactoryProvider create(Provider<WebCardPerformerModule> provider) {
        return new WebCardViewModelFactoryProvider(provider);
    }

    public static WebCardSlothPerformConfiguration newInstance(WebCardPerformerModule webCardPerformerModule) {
        return new WebCardSlothPerformConfiguration(webCardPerformerModule);
    }
}
