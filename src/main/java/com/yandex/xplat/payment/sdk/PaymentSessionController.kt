/*
 * Drives one payment session on top of a billing processor. Construction starts billing
 * initialization immediately, and the resulting promise is shared by later calls. Loading methods
 * and loading settings both map that single initialization response, and loadPaymentDetails waits
 * on both together. Payment actions such as adding a card, SBP linking and polling, and paying by
 * saved card or token are chained after the same promise, so they begin only once initialization
 * succeeds; verifyCard instead calls billing directly. refreshPaymentSettings replaces the shared
 * promise, so calls made afterwards wait on the new response.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.all

internal open class PaymentSessionController(
    private val billing: BillingProcessing,
    private val repository: PaymentRepository?,
    settingsStore: PaymentSettingsStore?,
    private val eventReporter: EventReporter,
    private val paymentMethodsDecorator: PaymentMethodsDecorator,
    private val initializationParams: StringTriple,
    private val forceReload: Boolean
) {

    /**
     * Started in the constructor with false as the third argument, while refresh passes true; it
     * is a var because refreshPaymentSettings swaps it.
     */
    private var paymentSettingsRequest = billing.initialize(
        initializationParams,
        forceReload,
        false
    )

    open fun reset() {
        billing.reset()
    }

    open fun loadPaymentDetails(): Deferred<PaymentDetails> {
        // all combines both results, which are widened to Any? so they fit one list; indices 0 and
        // 1 are then cast back in the order they were listed.
        return all(mutableListOf(
            loadAvailableMethods().then { it as Any? },
            loadPaymentSettings().then { it as Any? }
        )).then {
            val methods = it[0] as AvailableMethods
            val settings = it[1] as PaymentSettings
            return@then PaymentDetails(methods, settings)
        }
    }

    open fun loadAvailableMethods(): Deferred<AvailableMethods> {
        return paymentSettingsRequest
            .then { res ->
                return@then AvailableMethods(
                    res.paymentMethods(),
                    false,
                    isGooglePayAvailable = res.googlePaySupported()
                        && repository != null,
                    isSpbQrAvailable = res.containsMethod("sbp_qr"),
                    isNewSbpTokenAvailable = res.containsMethod("sbp_token"),
                    false
                )
            }
            .flatThen { paymentMethodsDecorator.decorate(it) }
            .then {
                // The reported event and the returned value both reflect the decorated methods
                // rather than the raw response.
                eventReporter.report(AnalyticsEvents.events().availableMethodsEvent(it))
                it
            }
    }

    open fun loadPaymentSettings(): Deferred<PaymentSettings> {
        return paymentSettingsRequest.then {
            PaymentSettings(
                it.total(),
                it.currency(),
                it.licenseUrl(),
                it.acquirer(),
                it.environment(),
                it.merchantInfo(),
                it.payMethodMarkup(),
                it.creditFormId(),
                it.additionalSettings(),
                it.extraData()
            )
        }
    }

    open fun addCard(
        card: NewCard,
        firstParam: String?,
        secondParam: String?,
        callback: CardCallback,
        mobileCallback: MobileCallback
    ): Deferred<Any> {
        return paymentSettingsRequest
            .flatThen { return@flatThen billing.addCard(card, firstParam, callback, mobileCallback) }
    }

    open fun linkSbpAccount(
        bankId: String?, callback: SbpCallback, mobileCallback: MobileCallback
    ): Deferred<Any> {
        return paymentSettingsRequest
            .flatThen { return@flatThen billing.linkSbpAccount(bankId, callback, mobileCallback) }
    }

    open fun payWithSavedCard(
        methodId: String,
        cvn: String,
        firstExtra: String?,
        callback: CardCallback,
        secondExtra: String?,
        mobileCallback: MobileCallback
    ): Deferred<Any> {
        return paymentSettingsRequest.flatThen {
            // billing receives the two extras before the callback, which differs from this
            // method's parameter order.
            return@flatThen billing.payWithSavedCard(
                methodId,
                cvn,
                firstExtra,
                secondExtra,
                callback,
                mobileCallback
            )
        }
    }

    open fun refreshPaymentSettings(): Deferred<InitializationResponse> {
        // Calls already chained on the old promise keep it; only calls made after this one see the
        // new request.
        paymentSettingsRequest = billing.initialize(initializationParams, forceReload, true)

        return paymentSettingsRequest
    }

    open fun pollSbpStatus(
        strategy: SbpPollingStrategy,
        requestId: String?,
        callback: SbpCallback,
        mobileChallengeCallback: MobileCallback
    ): Deferred<Any> {
        return paymentSettingsRequest.flatThen {
            return@flatThen billing.pollSbpStatus(strategy, requestId, callback, mobileChallengeCallback)
        }
    }

    open fun payWithToken(
        tokenId: String,
        bankId: String?,
        idempotencyKey: String?,
        callback: CardCallback,
        mobileCallback: MobileCallback
    ): Deferred<Any> {
        return paymentSettingsRequest.flatThen {
            return@flatThen billing.payWithToken(
                tokenId,
                bankId,
                idempotencyKey,
                callback,
                mobileCallback
            )
        }
    }

    open fun verifyCard(
        methodId: String,
        cvn: String,
        idempotencyKey: String?
    ): Deferred<Any> {
        // Not chained on paymentSettingsRequest, so it can run before initialization finishes;
        // billing takes idempotencyKey before cvn.
        return billing.verifyCard(methodId, idempotencyKey, cvn)
    }
}
