/*
 * Dagger factory that hands out the MapHolder from PaymentApiModule and throws
 * NullPointerException if the module returns null. Each get() calls provideApi again, which
 * returns a new MapHolder every time.
 */
package payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.MapHolder;

public final class PaymentApiFactory implements Factory {
    private final PaymentApiModule module;

    public PaymentApiFactory(PaymentApiModule paymentApiModule) {
        this.module = paymentApiModule;
    }

    public static PaymentApiFactory create(PaymentApiModule paymentApiModule) {
        return new PaymentApiFactory(paymentApiModule);
    }

    public static MapHolder provideApi(PaymentApiModule paymentApiModule) {
        return Preconditions.checkNotNullFromProvides(paymentApiModule.provideApi());
    }

    @Override
    public MapHolder get() {
        return provideApi(this.module);
    }
}
