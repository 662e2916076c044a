/*
 * Dagger member-injection helpers: each static method assigns one dependency directly to the
 * matching field of a BindingModel. Together they cover a payment state source, a div renderer, an
 * event reporter, a parsing environment, a view model and an injector. Each method touches only
 * its own field, so they can be called in any order. Calling a method again overwrites that field,
 * and a field whose method is never called keeps whatever value it already had.
 */
package app.injection;

import com.yandex.div.core.j_2;
import com.yandex.payment.evsanix.di.n0_2;
import com.yandex.xplat.payment.sdk.T0_2;

import dagger.MembersInjector;

import app.util.DivParsingEnvironment;
import app.velnotia.PaymentStateSource;

public abstract class PaymentFieldInjector implements MembersInjector {
    public static void injectPaymentStateSource(BindingModel bindingModel, PaymentStateSource paymentStateSource) {
        bindingModel.paymentStateSource = paymentStateSource;
    }

    public static void injectDivRenderer(BindingModel bindingModel, j_2 divRenderer) {
        bindingModel.divRenderer = divRenderer;
    }

    public static void injectEventReporter(BindingModel bindingModel, T0_2 eventReporter) {
        bindingModel.eventReporter = eventReporter;
    }

    public static void injectDivParsingEnvironment(BindingModel bindingModel, DivParsingEnvironment divParsingEnvironment) {
        bindingModel.divParsingEnvironment = divParsingEnvironment;
    }

    public static void injectChallengerScreenViewModel(BindingModel bindingModel, ChallengerScreenViewModel challengerScreenViewModel) {
        bindingModel.challengerScreenViewModel = challengerScreenViewModel;
    }

    public static void injectInjector(BindingModel bindingModel, n0_2 injector) {
        bindingModel.injector = injector;
    }
}
