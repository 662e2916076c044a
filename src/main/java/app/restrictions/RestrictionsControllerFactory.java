/*
 * Dagger factory that builds a RestrictionsFlow from a CoroutineDispatchers provider and a
 * RestrictionsObservable provider. Each get() fetches both values and creates a new flow.
 */
package app.restrictions;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RestrictionsControllerFactory implements Factory {
    private final Provider lifecycleProvider;
    private final Provider restrictionsProvider;

    private RestrictionsControllerFactory(Provider provider, Provider provider2) {
        this.lifecycleProvider = provider;
        this.restrictionsProvider = provider2;
    }

    public static RestrictionsControllerFactory create(Provider provider, Provider provider2) {
        return new RestrictionsControllerFactory(provider, provider2);
    }

    public static RestrictionsFlow newInstance(CoroutineDispatchers coroutineDispatchers, RestrictionsObservable restrictionsObservable) {
        return new RestrictionsFlow(coroutineDispatchers, restrictionsObservable);
    }

    @Override
    public RestrictionsFlow get() {
        // The first provider's value is cast to CoroutineDispatchers, so create must receive the
        // providers in that order.
        return newInstance((CoroutineDispatchers) this.lifecycleProvider.get(), (RestrictionsObservable) this.restrictionsProvider.get());
    }
}
