/*
 * Dagger factory for PaymentStateSource, built by
 * CallPhoneDirectiveHandler.providePaymentStateSource from an ActionFlow. The module is stored
 * directly and the ActionFlow comes from a provider. get() resolves the provider and calls
 * provideGateway, which also guards against a null result.
 */
package payment.di2;

import app.velnotia.ActionFlow;
import app.velnotia.PaymentStateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SbpGatewayFactory implements Factory<PaymentStateSource> {
    private final Provider<ActionFlow> dependencyProvider;
    private final CallPhoneDirectiveHandler module;

    public SbpGatewayFactory(CallPhoneDirectiveHandler module, Provider<ActionFlow> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static SbpGatewayFactory create(CallPhoneDirectiveHandler module, Provider<ActionFlow> dependencyProvider) {
        return new SbpGatewayFactory(module, dependencyProvider);
    }

    public static PaymentStateSource provideGateway(CallPhoneDirectiveHandler module, ActionFlow repository) {
        // checkNotNullFromProvides throws a NullPointerException when the module method yields
        // null.
        return Preconditions.checkNotNullFromProvides(module.providePaymentStateSource(repository));
    }

    @Override // javax.inject.Provider
    public PaymentStateSource get() {
        return provideGateway(this.module, this.dependencyProvider.get());
    }
}
