/*
 * Fills the dependency fields of an SbpFragment, one static setter per field, each a single
 * unchecked assignment that can run in any order. For three fields the name does not match the
 * type stored, so the field name alone does not tell what it holds.
 */
package com.yandex.payment.evsanix.sbp;

import com.yandex.payment.evsanix.di.Injector;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.MembersInjector;
import app.util.DivParsingEnvironment;
import app.velnotia.PaymentStateSource;

public abstract class SbpMembersInjector implements MembersInjector<SbpFragment> {

    /**
     * The viewReadyObservable field receives an Injector instance.
     */
    public static void injectViewReadyObservable(SbpFragment sbpFragment, Injector viewReadyObservable) {
        sbpFragment.viewReadyObservable = viewReadyObservable;
    }

    /**
     * Despite the method name, the value injected is a PaymentStateSource, stored in
     * actionFlowObservable.
     */
    public static void injectActionFlowObservable(SbpFragment sbpFragment, PaymentStateSource stateSource) {
        sbpFragment.actionFlowObservable = stateSource;
    }

    public static void injectViewModelFactory(SbpFragment sbpFragment, SbpFragment.SbpViewModelFactory viewModelFactory) {
        sbpFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectEventReporter(SbpFragment sbpFragment, EventReporter eventReporter) {
        sbpFragment.eventReporter = eventReporter;
    }

    public static void injectParsingEnvironment(SbpFragment sbpFragment, DivParsingEnvironment parsingEnvironment) {
        sbpFragment.parsingEnvironment = parsingEnvironment;
    }

    /**
     * An SbpViewFactory is stored in the field named sbpEvsaNixConfiguration.
     */
    public static void injectSbpEvsaNixConfiguration(SbpFragment sbpFragment, SbpViewFactory sbpViewFactory) {
        sbpFragment.sbpEvsaNixConfiguration = sbpViewFactory;
    }
}
