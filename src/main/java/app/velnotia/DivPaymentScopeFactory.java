/*
 * Dagger factory whose get() resolves its ClickListenerHolder provider once per call and delegates
 * to the static provideDivPaymentScope(). The factory path and direct static calls therefore go
 * through the same null check. Its input type matches DivPaymentHostFactory, so a shared holder
 * provider lets the Injector and the ViewBinder see one holder.
 */
package app.velnotia;

import com.yandex.payment.evsanix.di.ClickListenerHolder;
import com.yandex.payment.evsanix.di.Injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an Injector from a ClickListenerHolder through provideAlbeToObserver.
 */
public final class DivPaymentScopeFactory implements Factory<Injector> {
    private final EvsaNixModule module;

    private final Provider<ClickListenerHolder> inputProvider;

    public DivPaymentScopeFactory(EvsaNixModule module,
                                  Provider<ClickListenerHolder> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static DivPaymentScopeFactory create(EvsaNixModule module,
                                                Provider<ClickListenerHolder> inputProvider) {
        return new DivPaymentScopeFactory(module, inputProvider);
    }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static Injector provideDivPaymentScope(EvsaNixModule module,
                                                  ClickListenerHolder holder) {
        return Preconditions.checkNotNullFromProvides(module.provideAlbeToObserver(holder));
    }

    @Override
    public Injector get() {
        return provideDivPaymentScope(module, inputProvider.get());
    }
}
