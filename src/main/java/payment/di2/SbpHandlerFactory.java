/*
 * Dagger factory for the PollingController returned by
 * CallPhoneDirectiveHandler.providePollingController. It needs only the module, so get() calls
 * provideHandler directly with no provider lookups.
 */
package payment.di2;

import com.yandex.payment.evsanix.sbp.PollingController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SbpHandlerFactory implements Factory<PollingController> {
    private final CallPhoneDirectiveHandler module;

    public SbpHandlerFactory(CallPhoneDirectiveHandler module) {
        this.module = module;
    }

    public static SbpHandlerFactory create(CallPhoneDirectiveHandler module) {
        return new SbpHandlerFactory(module);
    }

    public static PollingController provideHandler(CallPhoneDirectiveHandler module) {
        // A null controller from the module causes a NullPointerException here rather than being
        // passed on.
        return Preconditions.checkNotNullFromProvides(module.providePollingController());
    }

    @Override // javax.inject.Provider
    public PollingController get() {
        return provideHandler(this.module);
    }
}
