/*
 * Turns a stream of payment-method batches into selection results for the payment screen. observe
 * pairs each MethodsUpdate with the latest adapter Rejection from PaymentAdapterLoader and builds
 * a private SelectionState from them. It then maps that state through resolveSelection, which
 * calls the caller's callbacks, may suspend while awaiting the adapter, and builds the screen
 * state with SelectionStateFactory before passing it to the injected SelectionUseCase. Analytics
 * events go to eventReporter along the way. The callbacks in ObserveParams run as side effects of
 * collecting the returned flow, once per emitted combination.
 */
package com.yandex.payment.evsanix.usecases

import bank.BankMoney
import bank.Rejection
import com.yandex.payment.evsanix.select.MethodsUpdate
import com.yandex.payment.evsanix.select.SelectionStateFactory
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.PaymentAdapterLoader
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PaymentOptionNameForAnalytics
import host.HostScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import labels.ResourceProvider2

internal class DefaultPaymentMethodSelectionUseCase(
    private val provideExternalSbpResourcesUseCase: SelectionUseCase,
    private val resourceProvider: ResourceProvider2,
    private val eventReporter: EventReporter,
) : ObservePaymentMethodsUseCase {

    override suspend fun observe(
        scope: HostScope,
        methods: Flow<MethodsUpdate>,
        params: ObservePaymentMethodsUseCase.ObserveParams,
    ): Flow<ObservePaymentMethodsUseCase.Observed> {
        // combine emits only after both sources have emitted at least once. After that it emits
        // again on each new value from either side, reusing the other side's latest value.
        val combinedFlow = combine(
            methods,
            PaymentAdapterLoader.failNotInHost(scope),
        ) { batch, adapterState ->
            createStateFromMethods(batch, adapterState, params.onMethodsCleared)
        }
        return combinedFlow.map { methodsState ->
            resolveSelection(methodsState, params)
        }
    }

    private fun createStateFromMethods(
        batch: MethodsUpdate,
        adapterState: Rejection,
        onMethodsCleared: () -> Unit,
    ): SelectionState {
        val paymentMethods = batch.methods.toMutableList()
        // Only the first method that passes isYandexBankAvailable becomes the candidate; any later
        // matches stay where they are in the list.
        val yandexMethod = paymentMethods.firstOrNull(PaymentMethodUtils::isYandexBankAvailable)

        return if (yandexMethod == null) {
            // Without a Yandex Bank method the list is kept as is. An Unspecified adapter still
            // marks the state as cleared and calls onMethodsCleared, while Declined only reports
            // an event.
            val (error, cleared) = reportDefaultSelection(
                adapterState,
                onMethodsCleared,
            )
            SelectionState(paymentMethods, cleared, error, batch.settings, false, false)
        } else {
            createStateForSelectedMethod(batch, adapterState, paymentMethods, yandexMethod)
        }
    }

    private fun createStateForSelectedMethod(
        batch: MethodsUpdate,
        adapterState: Rejection,
        paymentMethods: List<PaymentMethod>,
        yandexMethod: PaymentMethod,
    ): SelectionState {
        val updatedMethods = paymentMethods.toMutableList()
        var selectedMethod: PaymentMethod? = yandexMethod
        var cleared = false

        // Unspecified removes every Yandex Bank method, not just the candidate, and sets cleared
        // so that selection is denied downstream; unlike the path without a Yandex method,
        // onMethodsCleared is not called here.
        if (adapterState == Rejection.Unspecified) {
            // Without an adapter state the Yandex Bank methods are dropped from the list
            updatedMethods.removeAll { PaymentMethodUtils.isYandexBankAvailable(it) }
            eventReporter.report(AnalyticsEvents.tracker.adapterUnspecified())
            cleared = true
            selectedMethod = null
        } else if (adapterState is Rejection.Declined) {
            eventReporter.report(AnalyticsEvents.tracker.adapterDeclinedWithYandexMethod(adapterState.reason))
            selectedMethod = null
        }

        // A still selected Yandex Bank method goes to the top of the list
        val resultMethods = selectedMethod?.let { mutableListOf(it) + updatedMethods } ?: updatedMethods

        return SelectionState(resultMethods, cleared, null, batch.settings, false, false)
    }

    private fun reportDefaultSelection(
        adapterState: Rejection,
        onMethodsCleared: () -> Unit,
    ): Pair<BankMoney?, Boolean> {
        // The first element of the Pair is the error, null in both branches; the second is the
        // cleared flag.
        return when (adapterState) {
            Rejection.Unspecified -> {
                eventReporter.report(AnalyticsEvents.tracker.adapterUnspecified())
                onMethodsCleared()
                null to true
            }
            is Rejection.Declined -> {
                eventReporter.report(AnalyticsEvents.tracker.adapterDeclined(adapterState.reason))
                null to false
            }
        }
    }

    private suspend fun resolveSelection(
        state: SelectionState,
        params: ObservePaymentMethodsUseCase.ObserveParams,
    ): ObservePaymentMethodsUseCase.Observed {
        // NewCard entries are hidden only from onMethodsUpdated, and the factory below still
        // receives the full list. If nothing but NewCard entries remains, the callback is skipped.
        val filteredMethods = state.methods.filterNot {
            it is PaymentMethod.NewCard
        }
        if (filteredMethods.isNotEmpty()) {
            params.onMethodsUpdated(filteredMethods)
            if (state.yandexBankPending) {
                eventReporter.report(
                    AnalyticsEvents.tracker.paymentOptionSelected(
                        PaymentOptionNameForAnalytics.YANDEX_BANK,
                        false,
                    ),
                )
                params.onSelectIndex(0)
            }
        }
        // The adapter is awaited only when it is required and no error is set. getOrNull turns a
        // failed result into null, and a null loader result also gives null. For example, with
        // adapterRequired false this yields state.error, which takeIf below then drops to null.
        val adapterState = when {
            !params.adapterRequired || state.error != null -> state.error
            else -> {
                val adapterLoaderResult = PaymentAdapterLoader.awaitAdapter()
                adapterLoaderResult?.getOrNull()
            }
        }
        val selectionState = SelectionStateFactory.create(
            methods = state.methods,
            resourceProvider = resourceProvider,
            selectedIndex = AppConfig.normalizeIndex(params.selectedIndex()),
            denySelection = state.cleared,
            merchantLabel = params.session()?.settings?.merchantLabel,
            merchantTokenLabel = params.session()?.settings?.merchantTokenLabel,
            adapterOrError = adapterState.takeIf { params.adapterRequired },
            newCardEnabled = params.cardsEnabled,
            yBankAvailability = params.yandexBankEnabled,
            reporter = eventReporter
        )
        // The injected use case can reshape the factory's state before it is returned. Observed
        // carries the unfiltered method list, NewCard included.
        val newSelectionState = provideExternalSbpResourcesUseCase.processSelection(selectionState)
        return ObservePaymentMethodsUseCase.Observed(
            selectionState = newSelectionState,
            paymentSetting = state.settings,
            paymentMethods = state.methods,
            denySelection = state.cleared,
            finished = state.finished,
            error = state.error,
        )
    }

    /**
     * Holds one combined snapshot that the combine stage hands to resolveSelection.
     */
    private class SelectionState(
        val methods: List<PaymentMethod>,
        val cleared: Boolean,
        val error: BankMoney?,
        val settings: PaymentSettings?,
        val yandexBankPending: Boolean,
        val finished: Boolean,
    )
}
