/*
 * Dagger factory producing a WebViewRouter from a SlothWishConsumer and a SlothMetricaForwarder.
 * Each get asks both providers and constructs a new router; PresenterComponentFactory wraps it in
 * DoubleCheck to keep one router per component.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory<WebViewRouter> {
    private final Provider<SlothWishConsumer> wishConsumerProvider;
    private final Provider<SlothMetricaForwarder> reporterProvider;

    public ScreenPresenterFactory(Provider<SlothWishConsumer> provider, Provider<SlothMetricaForwarder> provider2) {
        this.wishConsumerProvider = provider;
        this.reporterProvider = provider2;
    }

    @Override
    public WebViewRouter get() {
        return newInstance(wishConsumerProvider.get(), reporterProvider.get());
    }

    public static ScreenPresenterFactory create(Provider<SlothWishConsumer> provider, Provider<SlothMetricaForwarder> provider2) {
        return new ScreenPresenterFactory(provider, provider2);
    }

    /**
     * Direct construction path for callers that already hold both inputs, bypassing the providers.
     */
    public static WebViewRouter newInstance(SlothWishConsumer slothWishConsumer, SlothMetricaForwarder slothMetricaForwarder) {
        return new WebViewRouter(slothWishConsumer, slothMetricaForwarder);
    }
}
