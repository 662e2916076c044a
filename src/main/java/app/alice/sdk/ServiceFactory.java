/*
 * Dagger factory that builds a new ClientInfoProvider on each get() from three providers: a
 * Context, an IdentityProvider and a NamedService. The static newInstance takes values that are
 * already resolved, so code that holds them can bypass the providers.
 */
package app.alice.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import identity.IdentityProvider;

public final class ServiceFactory implements Factory<ClientInfoProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<IdentityProvider> configProvider;
    private final Provider<NamedService> nameProvider;

    private ServiceFactory(Provider<Context> provider, Provider<IdentityProvider> provider2, Provider<NamedService> provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.nameProvider = provider3;
    }

    public static ServiceFactory create(Provider<Context> provider, Provider<IdentityProvider> provider2, Provider<NamedService> provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    public static ClientInfoProvider newInstance(Context context, IdentityProvider identityProvider, NamedService namedService) {
        return new ClientInfoProvider(context, identityProvider, namedService);
    }

    @Override
    public ClientInfoProvider get() {
        // Providers are resolved in constructor order (context, identity, name) on every call, and
        // nothing is cached between calls.
        return newInstance(this.contextProvider.get(), this.configProvider.get(), this.nameProvider.get());
    }
}
