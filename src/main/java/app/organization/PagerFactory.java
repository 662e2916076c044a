/*
 * Builds a PendingStarStore for Dagger from CoroutineDispatchers. create() stores the provider,
 * and each get() resolves it and passes the dispatchers through providePager to a new
 * PendingStarStore.
 */
package app.organization;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PagerFactory implements Factory<PendingStarStore> {
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    private PagerFactory(Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    public static PagerFactory create(
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new PagerFactory(coroutineDispatchersProvider);
    }

    /**
     * Static, so a store can be built from dispatchers already in hand, without a factory.
     */
    public static PendingStarStore providePager(CoroutineDispatchers coroutineDispatchers) {
        return new PendingStarStore(coroutineDispatchers);
    }

    @Override
    public PendingStarStore get() {
        return providePager(coroutineDispatchersProvider.get());
    }
}
