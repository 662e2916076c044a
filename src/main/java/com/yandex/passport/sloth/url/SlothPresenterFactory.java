/*
 * Builds a SlothUrlRouter from six injected providers. Each get pulls one value from every
 * provider and hands them to the constructor in a fixed order: params, environment URL provider,
 * URL checker, finish processor, error handler, reporter. The static create method builds the
 * factory, and newInstance builds the router straight from ready values.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.FinishProcessor;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.UrlErrorHandler;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothPresenterFactory implements Factory<SlothUrlRouter> {
    /**
     * Supplies the SlothReporter, which is passed last.
     */
    private final Provider<SlothReporter> analyticsProvider;
    private final Provider<SlothUrlChecker> checkerProvider;
    /**
     * Supplies the FinishProcessor, which is passed fourth.
     */
    private final Provider<FinishProcessor> parserProvider;
    /**
     * Supplies the EnvironmentUrlProvider, which is passed second.
     */
    private final Provider<EnvironmentUrlProvider> dependenciesProvider;
    private final Provider<UrlErrorHandler> errorHandlerProvider;
    private final Provider<SlothParams> paramsProvider;

    public SlothPresenterFactory(Provider<SlothParams> provider, Provider<EnvironmentUrlProvider> provider2, Provider<SlothUrlChecker> provider3, Provider<FinishProcessor> provider4, Provider<UrlErrorHandler> provider5, Provider<SlothReporter> provider6) {
        this.paramsProvider = provider;
        this.dependenciesProvider = provider2;
        this.checkerProvider = provider3;
        this.parserProvider = provider4;
        this.errorHandlerProvider = provider5;
        this.analyticsProvider = provider6;
    }

    @Override // javax.inject.Provider
    public SlothUrlRouter get() {
        // The argument order must match the SlothUrlRouter constructor. The provider fields are
        // named differently from the types they yield, so match them by type when editing.
        return newInstance(this.paramsProvider.get(), this.dependenciesProvider.get(), this.checkerProvider.get(), this.parserProvider.get(), this.errorHandlerProvider.get(), this.analyticsProvider.get());
    }

    public static SlothPresenterFactory create(Provider<SlothParams> provider, Provider<EnvironmentUrlProvider> provider2, Provider<SlothUrlChecker> provider3, Provider<FinishProcessor> provider4, Provider<UrlErrorHandler> provider5, Provider<SlothReporter> provider6) {
        return new SlothPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SlothUrlRouter newInstance(SlothParams slothParams, EnvironmentUrlProvider environmentUrlProvider, SlothUrlChecker slothUrlChecker, FinishProcessor finishProcessor, UrlErrorHandler urlErrorHandler, SlothReporter slothReporter) {
        return new SlothUrlRouter(slothParams, environmentUrlProvider, slothUrlChecker, finishProcessor, urlErrorHandler, slothReporter);
    }
}
