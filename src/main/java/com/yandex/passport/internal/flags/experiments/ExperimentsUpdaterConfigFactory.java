/*
 * Packs a Context, CoroutineScopes and CoroutineDispatchers into a new
 * ExperimentsUpdater.ExperimentsUpdaterConfig each time get() runs. The three values are read from
 * the providers given to the constructor.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsUpdaterConfigFactory implements Factory<ExperimentsUpdater.ExperimentsUpdaterConfig> {
    private final Provider contextProvider;
    private final Provider dispatchersProvider;
    private final Provider scopeProvider;

    /**
     * Provider two, stored as dispatchersProvider, is cast to CoroutineScopes, and provider three,
     * stored as scopeProvider, is cast to CoroutineDispatchers; callers must pass them in that
     * order.
     */
    public ExperimentsUpdaterConfigFactory(Provider provider, Provider provider2, Provider provider3) {
        contextProvider = provider;
        dispatchersProvider = provider2;
        scopeProvider = provider3;
    }

    public static ExperimentsUpdaterConfigFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ExperimentsUpdaterConfigFactory(provider, provider2, provider3);
    }

    /**
     * The argument order is Context, then scopes, then dispatchers, which matches the order the
     * config constructor takes.
     */
    public static ExperimentsUpdater.ExperimentsUpdaterConfig newInstance(Context context, CoroutineScopes scopes, CoroutineDispatchers dispatchers) {
        return new ExperimentsUpdater.ExperimentsUpdaterConfig(context, scopes, dispatchers);
    }

    @Override
    public ExperimentsUpdater.ExperimentsUpdaterConfig get() {
        return newInstance((Context) contextProvider.get(), (CoroutineScopes) dispatchersProvider.get(), (CoroutineDispatchers) scopeProvider.get());
    }
}
