/*
 * Static setters that write dependencies straight into EvsaNixFragment fields, one field per
 * method. Because each method touches only its own field, the setters can run in any order.
 */
package com.yandex.payment.evsanix.bind;

import com.yandex.payment.evsanix.di.Injector;
import com.yandex.payment.evsanix.usecases.ToggleUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.MembersInjector;

import app.payment.sdk.PaymentFlow;

import app.util.DivParsingEnvironment;

import app.velnotia.PaymentStateSource;

/**
 * Field setters for EvsaNixFragment. Method names do not match the field each one sets, so read the
 * body before using one.
 */
public abstract class EvsaNixMembersInjector implements MembersInjector<EvsaNixFragment> {
    /**
     * Stores the PaymentStateSource in stateSource.
     */
    public static void injectRouter(EvsaNixFragment evsaNixFragment, PaymentStateSource paymentStateSource) {
        evsaNixFragment.stateSource = paymentStateSource;
    }

    /**
     * Stores the renderer of type j_2 in divRenderer.
     */
    public static void injectDivViewFactory(EvsaNixFragment evsaNixFragment, com.yandex.div.core.j_2 divRenderer) {
        evsaNixFragment.divRenderer = divRenderer;
    }

    /**
     * Stores the EventReporter in eventReporter.
     */
    public static void injectPaymentSdk(EvsaNixFragment evsaNixFragment, EventReporter eventReporter) {
        evsaNixFragment.eventReporter = eventReporter;
    }

    /**
     * Stores the ToggleUseCase in toggleUseCase.
     */
    public static void injectCardUseCase(EvsaNixFragment evsaNixFragment, ToggleUseCase toggleUseCase) {
        evsaNixFragment.toggleUseCase = toggleUseCase;
    }

    /**
     * Stores the DivParsingEnvironment in divParsingEnvironment.
     */
    public static void injectEventHandler(EvsaNixFragment evsaNixFragment, DivParsingEnvironment divParsingEnvironment) {
        evsaNixFragment.divParsingEnvironment = divParsingEnvironment;
    }

    /**
     * Stores the PaymentFlow in paymentFlow.
     */
    public static void injectStyleProvider(EvsaNixFragment evsaNixFragment, PaymentFlow paymentFlow) {
        evsaNixFragment.paymentFlow = paymentFlow;
    }

    /**
     * Stores the Injector in injector, overwriting any earlier value.
     */
    public static void injectComponentFactory(EvsaNixFragment evsaNixFragment, Injector injector) {
        evsaNixFragment.injector = injector;
    }
}
