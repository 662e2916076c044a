/*
 * Supplies a PaymentMethodUpdater from EvsaNixModule given an event reporter, throwing
 * NullPointerException if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.PaymentMethodUpdater;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePaymentMethodUpdaterFactory implements Factory<PaymentMethodUpdater> {
    public static PaymentMethodUpdater providePaymentMethodUpdater(EvsaNixModule evsaNixModule, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.providePaymentMethodUpdater(eventReporter));
    }
}
