/*
 * Dagger factory that builds a CoroutineScopeHolder from coroutine dispatchers and a
 * SlothReporter, both taken from providers.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoroutineHandlerFactory implements Factory<CoroutineScopeHolder> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<SlothReporter> reporterProvider;

    public CoroutineHandlerFactory(Provider<CoroutineDispatchers> provider, Provider<SlothReporter> provider2) {
        this.dispatchersProvider = provider;
        this.reporterProvider = provider2;
    }

    @Override
    public CoroutineScopeHolder get() {
        // Both providers are read on every call and a new holder is built each time. The component
        // wraps this factory in DoubleCheck so that the params handler, the URL error handler and
        // the session share one scope holder.
        return newInstance(this.dispatchersProvider.get(), this.reporterProvider.get());
    }

    public static CoroutineHandlerFactory create(Provider<CoroutineDispatchers> provider, Provider<SlothReporter> provider2) {
        return new CoroutineHandlerFactory(provider, provider2);
    }

    /**
     * The argument order is dispatchers then reporter, matching the constructor and create, so a
     * positional swap would not type-check here.
     */
    public static CoroutineScopeHolder newInstance(CoroutineDispatchers coroutineDispatchers, SlothReporter slothReporter) {
        return new CoroutineScopeHolder(coroutineDispatchers, slothReporter);
    }
}
