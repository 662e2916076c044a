/*
 * Dagger factory that builds an UrlErrorHandler from a reporter, the event bus and a coroutine
 * scope holder, each read from its provider on every get.
 */
package com.yandex.passport.sloth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlHandlerFactory implements Factory<UrlErrorHandler> {
    private final Provider<SlothEventBus> eventBusProvider;
    private final Provider<CoroutineScopeHolder> scopeHolderProvider;
    private final Provider<SlothReporter> reporterProvider;

    /**
     * The parameters come reporter first, unlike the field declaration order. create and
     * newInstance keep this order, and the component passes its providers in it.
     */
    public UrlHandlerFactory(Provider<SlothReporter> provider, Provider<SlothEventBus> provider2, Provider<CoroutineScopeHolder> provider3) {
        this.reporterProvider = provider;
        this.eventBusProvider = provider2;
        this.scopeHolderProvider = provider3;
    }

    @Override
    public UrlErrorHandler get() {
        // A new handler is built on every call. The component wraps this factory in DoubleCheck,
        // so one handler exists per component and it shares the bus, reporter and scope holder.
        return newInstance(this.reporterProvider.get(), this.eventBusProvider.get(), this.scopeHolderProvider.get());
    }

    public static UrlHandlerFactory create(Provider<SlothReporter> provider, Provider<SlothEventBus> provider2, Provider<CoroutineScopeHolder> provider3) {
        return new UrlHandlerFactory(provider, provider2, provider3);
    }

    public static UrlErrorHandler newInstance(SlothReporter slothReporter, SlothEventBus slothEventBus, CoroutineScopeHolder coroutineScopeHolder) {
        return new UrlErrorHandler(slothReporter, slothEventBus, coroutineScopeHolder);
    }
}
