/*
 * Supplies a PaymentMethodsController from EvsaNixModule given an event reporter; a null module
 * result throws NullPointerException.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.viewmodel.PaymentMethodsController;

public abstract class ProvidePaymentMethodsControllerFactory implements Factory<PaymentMethodsController> {
    public static PaymentMethodsController providePaymentMethodsController(EvsaNixModule evsaNixModule, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.providePaymentMethodsController(eventReporter));
    }
}
