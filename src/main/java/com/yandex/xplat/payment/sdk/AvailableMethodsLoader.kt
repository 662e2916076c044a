/*
 * Loads the payment methods open to the user: it requests bank cards from the payment API, maps
 * the response into AvailableMethods, runs the decorator on that result, and hands the whole chain
 * to the event reporter with a loading event.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred

internal class AvailableMethodsLoader(
    private val mobileBackendApi: PaymentApi,
    private val showSbpTokensFlag: ShowSbpTokensFlag,
    private val eventReporter: EventReporter,
    private val paymentMethodsDecorator: PaymentMethodsDecorator,
) {
    fun loadAvailableMethods(): Deferred<AvailableMethods> {
        val paymentMethodsRequest = PaymentMethodsRequest(showSbpTokensFlag)
        val event = AnalyticsEvents.eventCreator().availableMethodsLoading()

        // The SBP flags are true only when the response lists the method "sbp_qr" or "sbp_token";
        // Google Pay is set to false here.
        val deferred = mobileBackendApi.getBankCards(paymentMethodsRequest)
            .map { response ->
                AvailableMethods(
                    cardList = response.cardList,
                    canBindCard = response.canBindCard,
                    paymentServiceToken = response.paymentServiceToken,
                    isSbpQrAvailable = ResponseUtils.containsMethod(response, "sbp_qr"),
                    isSbpTokenAvailable = ResponseUtils.containsMethod(response, "sbp_token"),
                    isGPayAvailable = false,
                )
            }
            .flatMap { methods -> paymentMethodsDecorator.decorate(methods) }
        // The returned deferred is the one built by the reporter around the decorated chain.
        return eventReporter.reportDeferred(
            event,
            deferred
        )
    }
}
