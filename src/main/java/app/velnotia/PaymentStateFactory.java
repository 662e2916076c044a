/*
 * Dagger factory that feeds a FlagUseCase into EvsaNixModule.provideResultScreenFetcher() to get a
 * PaymentState. get() resolves the use case on each call. PaymentUseCaseFactory is the factory
 * here that builds FlagUseCase values, from an asset reader, a card loader and a parsing
 * environment.
 */
package app.velnotia;

import com.yandex.payment.evsanix.usecases.FlagUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import paymentstate.PaymentState;

public final class PaymentStateFactory implements Factory<PaymentState> {
    private final EvsaNixModule module;

    private final Provider<FlagUseCase> useCaseProvider;

    public PaymentStateFactory(EvsaNixModule module, Provider<FlagUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    public static PaymentStateFactory create(EvsaNixModule module,
                                             Provider<FlagUseCase> useCaseProvider) {
        return new PaymentStateFactory(module, useCaseProvider);
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static PaymentState providePaymentState(EvsaNixModule module, FlagUseCase useCase) {
        return Preconditions.checkNotNullFromProvides(module.provideResultScreenFetcher(useCase));
    }

    @Override
    public PaymentState get() {
        return providePaymentState(module, useCaseProvider.get());
    }
}
