/*
 * Dagger factory that assembles a FinishProcessor from six providers: params, a value fetcher, a
 * cookie store, a reporter, the event bus and a coroutine scope holder. Each get reads every
 * provider and builds a new processor. Whether the dependencies are shared depends on the
 * providers given; the component passes scoped ones for all but the value fetcher and the params
 * instance.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.ValueFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamsHandlerFactory implements Factory<FinishProcessor> {
    private final Provider<SlothParams> paramsProvider;
    private final Provider<ValueFetcher> valueFetcherProvider;
    private final Provider<SlothEventBus> eventBusProvider;
    private final Provider<CookieStore> cookieStoreProvider;
    private final Provider<CoroutineScopeHolder> scopeHolderProvider;
    private final Provider<SlothReporter> reporterProvider;

    /**
     * The parameter order (params, fetcher, cookie store, reporter, bus, scope holder) differs
     * from the field declaration order. get, create and newInstance all use this constructor
     * order, and callers of create must pass providers in it.
     */
    public ParamsHandlerFactory(Provider<SlothParams> provider, Provider<ValueFetcher> provider2, Provider<CookieStore> provider3, Provider<SlothReporter> provider4, Provider<SlothEventBus> provider5, Provider<CoroutineScopeHolder> provider6) {
        this.paramsProvider = provider;
        this.valueFetcherProvider = provider2;
        this.cookieStoreProvider = provider3;
        this.reporterProvider = provider4;
        this.eventBusProvider = provider5;
        this.scopeHolderProvider = provider6;
    }

    @Override
    public FinishProcessor get() {
        // Providers are read in the same order as the parameters of newInstance, which matches the
        // FinishProcessor constructor.
        return newInstance(this.paramsProvider.get(), this.valueFetcherProvider.get(), this.cookieStoreProvider.get(), this.reporterProvider.get(), this.eventBusProvider.get(), this.scopeHolderProvider.get());
    }

    public static ParamsHandlerFactory create(Provider<SlothParams> provider, Provider<ValueFetcher> provider2, Provider<CookieStore> provider3, Provider<SlothReporter> provider4, Provider<SlothEventBus> provider5, Provider<CoroutineScopeHolder> provider6) {
        return new ParamsHandlerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds directly from ready values and skips the providers, with the same argument order as
     * the constructor.
     */
    public static FinishProcessor newInstance(SlothParams slothParams, ValueFetcher valueFetcher, CookieStore cookieStore, SlothReporter slothReporter, SlothEventBus slothEventBus, CoroutineScopeHolder coroutineScopeHolder) {
        return new FinishProcessor(slothParams, valueFetcher, cookieStore, slothReporter, slothEventBus, coroutineScopeHolder);
    }
}
