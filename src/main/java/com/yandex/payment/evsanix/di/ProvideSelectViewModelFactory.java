/*
 * Creates the PaymentSelectViewModelFactory by passing eighteen collaborators unchanged and in the
 * same order to EvsaNixModule2.provideSelectViewModel, then rejecting a null result with
 * NullPointerException. Several inputs are the types that the other provider factories in this
 * package produce, such as PaymentCheckUseCase, GetTopUpSumUseCase, ErrorMapper, CardsLoader,
 * PaymentSettingsUseCase and PaymentMethodUpdater, so a caller has to obtain those before calling
 * here.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.select.PaymentSelectViewModelFactory;
import com.yandex.payment.evsanix.usecases.CardPaymentFlowUseCase;
import com.yandex.payment.evsanix.usecases.CardsLoader;
import com.yandex.payment.evsanix.usecases.ErrorMapper;
import com.yandex.payment.evsanix.usecases.FlowProvider;
import com.yandex.payment.evsanix.usecases.GetTopUpSumUseCase;
import com.yandex.payment.evsanix.usecases.ObservePaymentMethodsUseCase;
import com.yandex.payment.evsanix.usecases.PaymentCheckUseCase;
import com.yandex.payment.evsanix.usecases.PaymentMethodUpdater;
import com.yandex.payment.evsanix.usecases.PaymentSettingsUseCase;
import com.yandex.payment.evsanix.usecases.SelectionActionUseCase;
import com.yandex.payment.evsanix.usecases.StateSource;
import com.yandex.payment.evsanix.usecases.SuspendAction;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;

import payment.labels.ResourceProvider2;

import selection.SelectConfig;

public abstract class ProvideSelectViewModelFactory implements Factory<PaymentSelectViewModelFactory> {
    /**
     * Every parameter after the module is forwarded by position; enableDebranding is a primitive
     * boolean, so it cannot be null, and each call goes back to the module with nothing cached.
     */
    public static PaymentSelectViewModelFactory provideSelectViewModel(EvsaNixModule2 evsaNixModule2, SelectionActionUseCase selectionActionUseCase, EventReporter eventReporter, ResourceProvider2 resourceProvider2, SelectConfig selectConfig, PaymentFlow paymentFlow, PaymentCheckUseCase paymentCheckUseCase, GetTopUpSumUseCase getTopUpSumUseCase, StateSource stateSource, kotlinx.coroutines.flow.i_2 flow, boolean enableDebranding, FlowProvider flowProvider, CardPaymentFlowUseCase cardPaymentFlowUseCase, ErrorMapper errorMapper, CardsLoader cardsLoader, PaymentSettingsUseCase paymentSettingsUseCase, SuspendAction suspendAction, ObservePaymentMethodsUseCase observePaymentMethodsUseCase, PaymentMethodUpdater paymentMethodUpdater) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule2.provideSelectViewModel(selectionActionUseCase, eventReporter, resourceProvider2, selectConfig, paymentFlow, paymentCheckUseCase, getTopUpSumUseCase, stateSource, flow, enableDebranding, flowProvider, cardPaymentFlowUseCase, errorMapper, cardsLoader, paymentSettingsUseCase, suspendAction, observePaymentMethodsUseCase, paymentMethodUpdater));
    }
}
