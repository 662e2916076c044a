/*
 * Builds an ElapsedTicker for Dagger from a TimeProvider, CoroutineDispatchers and a
 * ScopeProvider, and ComposerPresenterFactory consumes the result. Each get() reads the three
 * providers and constructs a new ticker through newInstance.
 */
package calls.ui;

import app.common.TimeProvider;

import app.factories.CoroutineDispatchers;
import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisplayNameFactory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider hostProvider;
    private final Provider schedulerProvider;

    /**
     * hostProvider supplies the TimeProvider and schedulerProvider the ScopeProvider; the
     * first-to-third order of create must match the parameters of newInstance.
     */
    private DisplayNameFactory(Provider provider, Provider provider2, Provider provider3) {
        this.hostProvider = provider;
        this.dispatcherProvider = provider2;
        this.schedulerProvider = provider3;
    }

    public static DisplayNameFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new DisplayNameFactory(provider, provider2, provider3);
    }

    public static ElapsedTicker newInstance(TimeProvider timeProvider, CoroutineDispatchers coroutineDispatchers, ScopeProvider scopeProvider) {
        return new ElapsedTicker(timeProvider, coroutineDispatchers, scopeProvider);
    }

    @Override
    public ElapsedTicker get() {
        return newInstance((TimeProvider) this.hostProvider.get(), (CoroutineDispatchers) this.dispatcherProvider.get(), (ScopeProvider) this.schedulerProvider.get());
    }
}
