/*
 * Creates a MuteDurationProvider from CoroutineDispatchers held in a single provider. get()
 * resolves it and calls newInstance, so each call yields a new instance.
 */
package app.chat.ui;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarModelFactory implements Factory<MuteDurationProvider> {
    private final Provider loaderProvider;

    private ToolbarModelFactory(Provider provider) {
        this.loaderProvider = provider;
    }

    public static ToolbarModelFactory create(Provider provider) {
        return new ToolbarModelFactory(provider);
    }

    public static MuteDurationProvider newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new MuteDurationProvider(coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public MuteDurationProvider get() {
        // loaderProvider is raw, so the CoroutineDispatchers cast is unchecked and a wrong type
        // throws ClassCastException here.
        return newInstance((CoroutineDispatchers) this.loaderProvider.get());
    }
}
