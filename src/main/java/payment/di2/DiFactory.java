/*
 * Dagger factory exposing the Injector that CallPhoneDirectiveHandler.provideInjector builds from
 * a ClickListenerHolder. get() resolves the holder from its provider and calls the static
 * provideDi, which passes it to the module and rejects a null result.
 */
package payment.di2;

import com.yandex.payment.evsanix.di.ClickListenerHolder;
import com.yandex.payment.evsanix.di.Injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiFactory implements Factory<Injector> {
    private final CallPhoneDirectiveHandler module;
    private final Provider<ClickListenerHolder> dependencyProvider;

    public DiFactory(CallPhoneDirectiveHandler module, Provider<ClickListenerHolder> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static DiFactory create(CallPhoneDirectiveHandler module, Provider<ClickListenerHolder> dependencyProvider) {
        return new DiFactory(module, dependencyProvider);
    }

    public static Injector provideDi(CallPhoneDirectiveHandler module, ClickListenerHolder callStateService) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null Injector.
        return Preconditions.checkNotNullFromProvides(module.provideInjector(callStateService));
    }

    @Override // javax.inject.Provider
    public Injector get() {
        return provideDi(this.module, this.dependencyProvider.get());
    }
}
