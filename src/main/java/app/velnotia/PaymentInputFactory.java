/*
 * Dagger factory that returns EvsaNixModule.provideViewObserverSubject() as the
 * ClickListenerHolder. That is the input type DivPaymentHostFactory and DivPaymentScopeFactory
 * read through their providers.
 */
package app.velnotia;

import com.yandex.payment.evsanix.di.ClickListenerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentInputFactory implements Factory<ClickListenerHolder> {
    private final EvsaNixModule module;

    public PaymentInputFactory(EvsaNixModule module) {
        this.module = module;
    }

    public static PaymentInputFactory create(EvsaNixModule module) {
        return new PaymentInputFactory(module);
    }

    /**
     * checkNotNullFromProvides converts a null module result into NullPointerException.
     */
    public static ClickListenerHolder provideDivPaymentInput(EvsaNixModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideViewObserverSubject());
    }

    @Override
    public ClickListenerHolder get() {
        return provideDivPaymentInput(module);
    }
}
