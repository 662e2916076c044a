/*
 * Dagger factory that builds a new ScopeProvider on every get() call, passing it the
 * CoroutineDispatchers taken from its single wrapped provider.
 */
package app.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HolderFactory implements Factory {
    private final Provider provider;

    private HolderFactory(Provider provider) {
        this.provider = provider;
    }

    public static HolderFactory create(Provider provider) {
        return new HolderFactory(provider);
    }

    public static ScopeProvider newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new ScopeProvider(coroutineDispatchers);
    }

    @Override
    public ScopeProvider get() {
        // The cast throws ClassCastException if the provider yields anything other than
        // CoroutineDispatchers.
        return newInstance((CoroutineDispatchers) this.provider.get());
    }
}
