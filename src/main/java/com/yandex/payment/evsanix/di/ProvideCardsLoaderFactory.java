/*
 * Obtains a CardsLoader from EvsaNixModule.provideCardsLoader for a payment flow and event
 * reporter, throwing NullPointerException if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.CardsLoader;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;

public abstract class ProvideCardsLoaderFactory implements Factory<CardsLoader> {
    public static CardsLoader provideCardsLoader(EvsaNixModule evsaNixModule, PaymentFlow paymentFlow, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.provideCardsLoader(paymentFlow, eventReporter));
    }
}
