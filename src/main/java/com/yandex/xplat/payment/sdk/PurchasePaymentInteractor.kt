/*
 * Polls the backend for a purchase's payment status, relaying challenge info and challenge type to
 * the mobile callback along the way. checkPurchase makes a fresh cancellation handle for each poll
 * and stores it in pollingHandle, so the running poll can be reached from outside.
 */
package com.yandex.xplat.payment.sdk

open class PurchasePaymentInteractor(
    private val mobileBackendAPI: com.yandex.xplat.payment.sdk.PaymentApi,
    private val eventReporter: com.yandex.xplat.payment.sdk.EventReporter,
    private val tokenizationService: com.yandex.xplat.payment.sdk.CardBinder,
    private val pollingConfig: com.yandex.xplat.payment.sdk.Timestamped
) {
    /**
     * Cleared in andFinally only if it still holds that poll's own handle, so an older poll
     * finishing late leaves a newer handle in place.
     */
    var pollingHandle: com.yandex.xplat.common.CancellationHandle? = null
    
    open fun checkPurchase(purchaseToken: kotlin.String, mobileCallback: com.yandex.xplat.payment.sdk.MobileCallback): com.yandex.xplat.common.Deferred<kotlin.Any> {
        var handle = com.yandex.xplat.common.CancellationHandle()
        this.pollingHandle = handle
        var challengeStep = com.yandex.xplat.payment.sdk.ChallengePollingStep(
            { challengeInfo -> mobileCallback.onChallengeInfo(challengeInfo) },
            { challengeType -> mobileCallback.onChallengeType(challengeType) },
            eventReporter
        )
        // pollingConfig.timestamp sets the interval and pollingConfig.value fills the next option.
        // Each response goes to challengeStep.pollStep, and the final one goes to checkResult.
        return com.yandex.xplat.common.poll({ mobileBackendAPI.checkPaymentV2(com.yandex.xplat.payment.sdk.ChatDeleteAction(purchaseToken)) }, { response -> challengeStep.pollStep(response) }, com.yandex.xplat.common.PollingOptions<com.yandex.xplat.payment.sdk.CheckPaymentResponse>(null, com.yandex.xplat.common.PollingInterval(pollingConfig.timestamp), pollingConfig.value, handle))
        .flatThen({ resp -> challengeStep.checkResult(resp) })
        .then({ result -> result })
        .flatCatch({ error ->
            com.yandex.xplat.common.Log.error("Check status polling failed: " + error.message)
            // The error is logged, then rejected again so that callers still see the failure.
            com.yandex.xplat.common.reject(error)
        })
        .andFinally({ if (this.pollingHandle === handle) { this.pollingHandle = null } })
    }
}
