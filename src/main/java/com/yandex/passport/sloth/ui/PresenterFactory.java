/*
 * Dagger factory for WebViewStatePresenter, built from a SlothUi2, a StringRepository and a
 * SlothMetricaForwarder taken from three providers. It adds no caching itself; sharing comes from
 * wrapping it, as PresenterComponentFactory does with DoubleCheck.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<WebViewStatePresenter> {
    private final Provider<SlothUi2> sourceProvider;
    private final Provider<StringRepository> stringRepositoryProvider;
    private final Provider<SlothMetricaForwarder> reporterProvider;

    public PresenterFactory(Provider<SlothUi2> provider, Provider<StringRepository> provider2, Provider<SlothMetricaForwarder> provider3) {
        this.sourceProvider = provider;
        this.stringRepositoryProvider = provider2;
        this.reporterProvider = provider3;
    }

    @Override
    public WebViewStatePresenter get() {
        // Each call builds a new WebViewStatePresenter, fetching the three inputs from their
        // providers at that moment, in constructor order.
        return newInstance(sourceProvider.get(), stringRepositoryProvider.get(), reporterProvider.get());
    }

    public static PresenterFactory create(Provider<SlothUi2> provider, Provider<StringRepository> provider2, Provider<SlothMetricaForwarder> provider3) {
        return new PresenterFactory(provider, provider2, provider3);
    }

    /**
     * Lets callers that already hold the three objects build the presenter without any providers.
     */
    public static WebViewStatePresenter newInstance(SlothUi2 slothUi2, StringRepository stringRepository, SlothMetricaForwarder slothMetricaForwarder) {
        return new WebViewStatePresenter(slothUi2, stringRepository, slothMetricaForwarder);
    }
}
