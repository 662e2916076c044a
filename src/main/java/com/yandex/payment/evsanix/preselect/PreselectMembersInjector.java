/*
 * Sets the dependencies of a PreselectView by direct field assignment, one static method per
 * field, for Dagger members injection. The class is abstract, so only its static methods are used.
 * Each method is a single unchecked assignment that does not depend on the others, so the methods
 * can run in any order.
 */
package com.yandex.payment.evsanix.preselect;

import com.yandex.div.core.j_2;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.MembersInjector;
import app.util.DivParsingEnvironment;
import app.payment.viewmodel.PaymentMethodsController;
import app.velnotia.PaymentStateSource;

public abstract class PreselectMembersInjector implements MembersInjector<PreselectView> {

    public static void injectDivRenderer(PreselectView preselectView, j_2 divRenderer) {
        preselectView.divRenderer = divRenderer;
    }

    public static void injectViewModelFactory(PreselectView preselectView, PreselectViewModelFactory viewModelFactory) {
        preselectView.viewModelFactory = viewModelFactory;
    }

    public static void injectPaymentMethodsController(PreselectView preselectView, PaymentMethodsController paymentMethodsController) {
        preselectView.paymentMethodsController = paymentMethodsController;
    }

    public static void injectEventReporter(PreselectView preselectView, EventReporter eventReporter) {
        preselectView.eventReporter = eventReporter;
    }

    /**
     * The same PaymentStateSource type is also injected into SelectView through
     * SelectMembersInjector.
     */
    public static void injectStateSource(PreselectView preselectView, PaymentStateSource stateSource) {
        preselectView.stateSource = stateSource;
    }

    public static void injectParsingEnvironment(PreselectView preselectView, DivParsingEnvironment parsingEnvironment) {
        preselectView.parsingEnvironment = parsingEnvironment;
    }
}
