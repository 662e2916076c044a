/*
 * Builds the payment-selection view model for a ViewModelProvider and uses the usePlusFlow flag to
 * choose between two implementations. The factory holds every dependency that either
 * implementation needs, and each branch passes only its own subset. Arguments are passed by
 * position, so their order must match the target constructor. The requested modelClass is never
 * inspected, and the result is cast to T unchecked.
 */
package com.yandex.payment.evsanix.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.payment.evsanix.usecases.CardPaymentFlowUseCase
import com.yandex.payment.evsanix.usecases.CardsLoader
import com.yandex.payment.evsanix.usecases.ErrorMapper
import com.yandex.payment.evsanix.usecases.FlowProvider
import com.yandex.payment.evsanix.usecases.GetTopUpSumUseCase
import com.yandex.payment.evsanix.usecases.ObservePaymentMethodsUseCase
import com.yandex.payment.evsanix.usecases.PaymentCheckUseCase
import com.yandex.payment.evsanix.usecases.PaymentMethodUpdater
import com.yandex.payment.evsanix.usecases.PaymentSettingsUseCase
import com.yandex.payment.evsanix.usecases.SelectionActionUseCase
import com.yandex.payment.evsanix.usecases.StateSource
import com.yandex.payment.evsanix.usecases.SuspendAction
import com.yandex.xplat.payment.sdk.EventReporter
import kotlinx.coroutines.flow.Flow
import labels.ResourceProvider
import paymentmethods.ViewBindingListener
import app.payment.sdk.PaymentFlow

/**
 * Some parameters serve only one branch: resourceProvider, paymentApi and getTopUpSumUseCase go
 * only to SimpleSelectViewModel, while the eight parameters after usePlusFlow go only to
 * PaymentSelectViewModel.
 */
class PaymentSelectViewModelFactory(
    private val fetchSelectMethodUsecase: SelectionActionUseCase,
    private val eventReporter: EventReporter,
    private val resourceProvider: ResourceProvider,

    private val payBySbpTokenUseCase: ViewBindingListener,

    private val paymentApi: PaymentFlow,
    private val checkTopUpUseCase: PaymentCheckUseCase,
    private val getTopUpSumUseCase: GetTopUpSumUseCase,
    private val coordinatorUseCase: StateSource,
    private val finishChallengeFlow: Flow<Unit>,

    private val usePlusFlow: Boolean,
    private val fetchPaymentDetailsUseCase: FlowProvider,
    private val payByCardUseCase: CardPaymentFlowUseCase,
    private val reinitPaymentUseCase: ErrorMapper,
    private val plusCardSyncingUseCase: CardsLoader,
    private val plusCardTopUpSyncingUseCase: PaymentSettingsUseCase,
    private val observeBankEventsUseCase: SuspendAction,
    private val observePaymentMethodsUseCase: ObservePaymentMethodsUseCase,
    private val sendAnalyticsForPaymentMethodUseCase: PaymentMethodUpdater,
) : ViewModelProvider.Factory {
    /**
     * Needed because the chosen view model is cast to the generic T, which cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // When true, the plus-flow model is built. Its argument order differs from the field order
        // here: it starts with eventReporter and ends with coordinatorUseCase and
        // finishChallengeFlow.
        return if (usePlusFlow) {
            PaymentSelectViewModel(
                eventReporter,
                fetchPaymentDetailsUseCase,
                sendAnalyticsForPaymentMethodUseCase,
                reinitPaymentUseCase,
                plusCardSyncingUseCase,
                plusCardTopUpSyncingUseCase,
                payBySbpTokenUseCase,
                payByCardUseCase,
                checkTopUpUseCase,
                observeBankEventsUseCase,
                observePaymentMethodsUseCase,
                fetchSelectMethodUsecase,
                coordinatorUseCase,
                finishChallengeFlow
            ) as T
        } else {
            // Used when usePlusFlow is false. It receives nine arguments, six of which it shares
            // with the other branch.
            SimpleSelectViewModel(
                fetchSelectMethodUsecase,
                eventReporter,
                resourceProvider,

                payBySbpTokenUseCase,

                paymentApi,
                checkTopUpUseCase,
                getTopUpSumUseCase,

                coordinatorUseCase,
                finishChallengeFlow
            ) as T
        }
    }
}
