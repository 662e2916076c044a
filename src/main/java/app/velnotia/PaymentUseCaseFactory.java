/*
 * Dagger factory that combines an AssetReader, a DivCardLoader and a DivParsingEnvironment into a
 * FlagUseCase through EvsaNixModule.provideFetchUseCase(). get() resolves all three providers on
 * each call, in that order, and passes them to the static providePaymentUseCase(), which adds the
 * null check. Its result is the input PaymentStateFactory needs, and its DivParsingEnvironment
 * input matches what PaymentStatusFactory supplies.
 */
package app.velnotia;

import app.payment.evsanix.DivCardLoader;
import app.util.DivParsingEnvironment;

import com.yandex.payment.evsanix.AssetReader;
import com.yandex.payment.evsanix.usecases.FlagUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentUseCaseFactory implements Factory<FlagUseCase> {
    private final EvsaNixModule module;

    /**
     * Supplies the AssetReader, the first argument to provideFetchUseCase().
     */
    private final Provider<AssetReader> contextProvider;

    /**
     * Supplies the DivCardLoader, the second argument.
     */
    private final Provider<DivCardLoader> requestProvider;

    /**
     * Supplies the DivParsingEnvironment, the third argument, which is the type
     * PaymentStatusFactory outputs.
     */
    private final Provider<DivParsingEnvironment> statusProvider;

    public PaymentUseCaseFactory(EvsaNixModule module, Provider<AssetReader> contextProvider,
                                 Provider<DivCardLoader> requestProvider,
                                 Provider<DivParsingEnvironment> statusProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.statusProvider = statusProvider;
    }

    public static PaymentUseCaseFactory create(EvsaNixModule module,
                                               Provider<AssetReader> contextProvider,
                                               Provider<DivCardLoader> requestProvider,
                                               Provider<DivParsingEnvironment> statusProvider) {
        return new PaymentUseCaseFactory(module, contextProvider, requestProvider, statusProvider);
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static FlagUseCase providePaymentUseCase(EvsaNixModule module, AssetReader assetReader,
                                                    DivCardLoader divCardLoader,
                                                    DivParsingEnvironment parsingEnvironment) {
        return Preconditions.checkNotNullFromProvides(module.provideFetchUseCase(assetReader,
                divCardLoader, parsingEnvironment));
    }

    @Override
    public FlagUseCase get() {
        return providePaymentUseCase(module, contextProvider.get(), requestProvider.get(),
                statusProvider.get());
    }
}
