/*
 * Creates a CellularCallStateSource from two lazily resolved dependencies and
 * CoroutineDispatchers. Each get() wraps the two raw providers with DoubleCheck.lazy and resolves
 * the dispatchers immediately, then constructs a new source through newInstance.
 */
package com.yandex.messaging.calls;

import app.factories.CoroutineDispatchers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyCallsFactory implements Factory<CellularCallStateSource> {
    private final Provider callObservableProvider;
    private final Provider meetingsInteractorProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private LazyCallsFactory(Provider provider, Provider provider2, Provider<CoroutineDispatchers> provider3) {
        this.callObservableProvider = provider;
        this.meetingsInteractorProvider = provider2;
        this.dispatchersProvider = provider3;
    }

    public static LazyCallsFactory create(Provider provider, Provider provider2, Provider<CoroutineDispatchers> provider3) {
        return new LazyCallsFactory(provider, provider2, provider3);
    }

    public static CellularCallStateSource newInstance(Lazy lazy, Lazy lazy2, CoroutineDispatchers coroutineDispatchers) {
        return new CellularCallStateSource(lazy, lazy2, coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public CellularCallStateSource get() {
        // DoubleCheck.lazy yields a Lazy that calls its provider at most once, on its first get(),
        // and returns the cached value afterwards, so those two dependencies are not created until
        // the source asks for them.
        return newInstance(DoubleCheck.lazy(this.callObservableProvider), DoubleCheck.lazy(this.meetingsInteractorProvider), this.dispatchersProvider.get());
    }
}
