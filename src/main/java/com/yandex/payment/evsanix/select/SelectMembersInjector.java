/*
 * Injects the dependencies of a SelectView, each static method assigning one field directly with
 * no checks, so the calls do not depend on order. It mirrors PreselectMembersInjector: both set
 * the renderer, event reporter, methods controller, view-model factory, parsing environment and
 * state source, and differ only in the target view and the factory type.
 */
package com.yandex.payment.evsanix.select;

import com.yandex.div.core.j_2;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.MembersInjector;
import app.util.DivParsingEnvironment;
import app.payment.viewmodel.PaymentMethodsController;
import app.velnotia.PaymentStateSource;

public abstract class SelectMembersInjector implements MembersInjector<SelectView> {

    public static void injectDivRenderer(SelectView selectView, j_2 divRenderer) {
        selectView.divRenderer = divRenderer;
    }

    public static void injectEventReporter(SelectView selectView, EventReporter eventReporter) {
        selectView.eventReporter = eventReporter;
    }

    public static void injectPaymentMethodsController(SelectView selectView, PaymentMethodsController paymentMethodsController) {
        selectView.paymentMethodsController = paymentMethodsController;
    }

    /**
     * The factory here is PaymentSelectViewModelFactory, not the preselect one.
     */
    public static void injectViewModelFactory(SelectView selectView, PaymentSelectViewModelFactory viewModelFactory) {
        selectView.viewModelFactory = viewModelFactory;
    }

    public static void injectParsingEnvironment(SelectView selectView, DivParsingEnvironment parsingEnvironment) {
        selectView.parsingEnvironment = parsingEnvironment;
    }

    public static void injectStateSource(SelectView selectView, PaymentStateSource stateSource) {
        selectView.stateSource = stateSource;
    }
}
