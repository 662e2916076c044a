/*
 * Supplies the Router by handing three raw providers to ActionError.Companion.provideRouter: one
 * wrapped as a memoizing Lazy and two left untouched.
 */
package com.yandex.messaging.activity;

import app.navigation3.Router;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatComponentFactory implements Factory<Router> {
    /**
     * Raw providers. Only lazyProvider is wrapped; the other two are passed on unresolved, so
     * provideRouter decides when and how often to call them.
     */
    private final Provider lazyProvider;
    private final Provider providerOne;
    private final Provider providerTwo;

    private ChatComponentFactory(Provider provider, Provider provider2, Provider provider3) {
        this.lazyProvider = provider;
        this.providerOne = provider2;
        this.providerTwo = provider3;
    }

    public static ChatComponentFactory create(Provider lazyProvider, Provider provider2, Provider provider3) {
        return new ChatComponentFactory(lazyProvider, provider2, provider3);
    }

    public static Router newInstance(Lazy lazy, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideRouter(lazy, provider, provider2));
    }

    @Override
    public Router get() {
        // A new Lazy is made on each get, so its cached value does not outlive the Router built in
        // that call.
        return newInstance(DoubleCheck.lazy(this.lazyProvider), this.providerOne, this.providerTwo);
    }
}
