/*
 * Dagger factory for DeepLinkMatcher, obtained from
 * CallPhoneDirectiveHandler.provideDeepLinkMatcher using an ActionFlow. get() resolves the
 * ActionFlow provider on each call and passes it, with the stored module, to provideService, which
 * generated code can also call directly.
 */
package payment.di2;

import app.velnotia.ActionFlow;
import app.velnotia.DeepLinkMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SbpServiceFactory implements Factory<DeepLinkMatcher> {
    private final CallPhoneDirectiveHandler module;
    private final Provider<ActionFlow> dependencyProvider;

    public SbpServiceFactory(CallPhoneDirectiveHandler module, Provider<ActionFlow> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static SbpServiceFactory create(CallPhoneDirectiveHandler module, Provider<ActionFlow> dependencyProvider) {
        return new SbpServiceFactory(module, dependencyProvider);
    }

    public static DeepLinkMatcher provideService(CallPhoneDirectiveHandler module, ActionFlow gateway) {
        // checkNotNullFromProvides turns a null matcher into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideDeepLinkMatcher(gateway));
    }

    @Override // javax.inject.Provider
    public DeepLinkMatcher get() {
        return provideService(this.module, this.dependencyProvider.get());
    }
}
