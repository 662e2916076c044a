/*
 * Dagger factory for the ActionFlow from CallPhoneDirectiveHandler.provideActionFlow.
 * SbpGatewayFactory and SbpServiceFactory both take this ActionFlow type as their input.
 */
package payment.di2;

import app.velnotia.ActionFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SbpRepositoryFactory implements Factory<ActionFlow> {
    private final CallPhoneDirectiveHandler module;

    public SbpRepositoryFactory(CallPhoneDirectiveHandler module) {
        this.module = module;
    }

    public static SbpRepositoryFactory create(CallPhoneDirectiveHandler module) {
        return new SbpRepositoryFactory(module);
    }

    public static ActionFlow provideRepository(CallPhoneDirectiveHandler module) {
        // get() delegates here with the stored module. A null from the module throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideActionFlow());
    }

    @Override // javax.inject.Provider
    public ActionFlow get() {
        return provideRepository(this.module);
    }
}
