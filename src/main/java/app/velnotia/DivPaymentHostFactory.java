/*
 * Dagger factory for ViewBinder: get() takes a ClickListenerHolder from its provider and hands it
 * to EvsaNixModule.provideDivViewObserver(). PaymentInputFactory builds ClickListenerHolder
 * values, and DivPaymentScopeFactory reads the same input. The ViewBinder made here is one of the
 * inputs DivViewFactory needs.
 */
package app.velnotia;

import com.yandex.payment.evsanix.di.ClickListenerHolder;
import com.yandex.payment.evsanix.di.ViewBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DivPaymentHostFactory implements Factory<ViewBinder> {
    private final EvsaNixModule module;

    private final Provider<ClickListenerHolder> inputProvider;

    public DivPaymentHostFactory(EvsaNixModule module,
                                 Provider<ClickListenerHolder> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static DivPaymentHostFactory create(EvsaNixModule module,
                                               Provider<ClickListenerHolder> inputProvider) {
        return new DivPaymentHostFactory(module, inputProvider);
    }

    /**
     * checkNotNullFromProvides turns a null from the module into a NullPointerException.
     */
    public static ViewBinder provideDivPaymentHost(EvsaNixModule module,
                                                   ClickListenerHolder holder) {
        return Preconditions.checkNotNullFromProvides(module.provideDivViewObserver(holder));
    }

    @Override
    public ViewBinder get() {
        return provideDivPaymentHost(module, inputProvider.get());
    }
}
