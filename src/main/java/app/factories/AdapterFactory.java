/*
 * Dagger factory that builds a new ScopeContexts on every get() call, passing it the
 * CoroutineDispatchers taken from its single wrapped provider.
 */
package app.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdapterFactory implements Factory {
    private final Provider provider;

    private AdapterFactory(Provider provider) {
        this.provider = provider;
    }

    public static AdapterFactory create(Provider provider) {
        return new AdapterFactory(provider);
    }

    public static ScopeContexts newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new ScopeContexts(coroutineDispatchers);
    }

    @Override
    public ScopeContexts get() {
        // The cast throws ClassCastException if the provider yields anything other than
        // CoroutineDispatchers.
        return newInstance((CoroutineDispatchers) this.provider.get());
    }
}
