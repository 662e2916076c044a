/*
 * Obtains a StateSource from createTokenUseCase with a PaymentToken and a purchase payment
 * interactor, throwing if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.sdk.core.data.PaymentToken;
import com.yandex.payment.evsanix.usecases.StateSource;
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideTokenUseCaseFactory implements Factory<StateSource> {
    public static StateSource provideTokenUseCase(EvsaNixModule evsaNixModule, PaymentToken paymentToken, PurchasePaymentInteractor purchasePaymentInteractor) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createTokenUseCase(paymentToken, purchasePaymentInteractor));
    }
}
