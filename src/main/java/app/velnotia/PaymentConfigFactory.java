/*
 * Dagger factory that supplies ActionFlow values from EvsaNixModule.provideActionFlow() and has no
 * other inputs. DivActionHandlerFactory and DivUriMatcherFactory both take ActionFlow providers.
 */
package app.velnotia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentConfigFactory implements Factory<ActionFlow> {
    private final EvsaNixModule module;

    public PaymentConfigFactory(EvsaNixModule module) {
        this.module = module;
    }

    public static PaymentConfigFactory create(EvsaNixModule module) {
        return new PaymentConfigFactory(module);
    }

    /**
     * A null module result throws NullPointerException.
     */
    public static ActionFlow providePaymentConfig(EvsaNixModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideActionFlow());
    }

    @Override
    public ActionFlow get() {
        return providePaymentConfig(module);
    }
}
