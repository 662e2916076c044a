/*
 * Gets an ErrorMapper from EvsaNixModule for a payment flow and event reporter; a null from the
 * module throws NullPointerException instead of entering the graph.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.ErrorMapper;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;

public abstract class ProvideErrorMapperFactory implements Factory<ErrorMapper> {
    public static ErrorMapper provideErrorMapper(EvsaNixModule evsaNixModule, PaymentFlow paymentFlow, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.provideErrorMapper(paymentFlow, eventReporter));
    }
}
