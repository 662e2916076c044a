/*
 * Wraps one payment token and optional order info around a payment session. startPayment asks the
 * payment flow for a session and stores it and its synchronizer, so it must succeed before any pay
 * method runs; the lateinit fields throw UninitializedPropertyAccessException if read earlier.
 * Most pay methods register the shared callbacks and polling holders in PaymentTokenCache under
 * the token string, then hand the chosen method to the session. The session reports through a
 * callback from the polling holder, which routes the outcome into the caller's completion. Saved
 * cards skip the session and go straight to the synchronizer.
 */
package com.yandex.payment.sdk.model

import app.payment.sdk.PaymentFlow
import app.payment.sdk.PaymentFlow.PaymentSession
import api.PaymentFlowListener
import app.payment.sdk.PaymentOptions
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.XplatModelMapper
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.PaymentSessionController
import com.yandex.xplat.payment.sdk.PaymentToken2
import payment.PaymentKitSessionHost
import payment.PaymentKitSessionImpl
import ui.support.MainThread

internal class PaymentModel(
    private val paymentToken: PaymentToken,
    private val orderInfo: OrderInfo?,
    private val paymentApi: PaymentFlow,
    private val paymentCallbacksHolder: PaymentCallbacksHolder,
    private val paymentPollingHolder: PaymentPollingHolder
    ) : PaymentOptions, PaymentFlowListener {

    /**
     * Assigned only in startPayment's success branch.
     */
    private lateinit var payment: PaymentSession
    /**
     * Obtained by casting the session to PaymentKitSessionImpl, so any other session type throws
     * ClassCastException there.
     */
    private lateinit var synchronizer: PaymentSessionController

    /**
     * Set to true only after the session is stored, and never set back to false.
     */
    private var paymentStarted: Boolean = false

    override fun stopSynchronizer() {
        // Guarding on initialization lets this run before startPayment without throwing; in that
        // case it does nothing.
        if (::synchronizer.isInitialized) {
            synchronizer.reset()
        }
    }

    // The token kind is recognised by its prefix.
    private val isSbpToken = paymentToken.token.startsWith(PaymentToken2.tokenPrefix)

    override fun pay(paymentMethod: PaymentMethod, cvnProvider: (paymentApi: PaymentFlow) -> Unit, cvn: String?, completion: PaymentCallback<PaymentAction, PaymentKitError>) {
        // The delegate is attached before the method reaches the session, so CVN challenges go to
        // the caller's cvnProvider, which receives paymentApi.
        paymentCallbacksHolder.attachDelegate(
            CvnChallengeHandler(completion) {
                cvnProvider(paymentApi)
            }
        )
        PaymentTokenCache.cacheHolders(paymentToken.token, Pair(paymentCallbacksHolder, paymentPollingHolder))
        // listenForResult sets the polling state to Loading and returns the holder's single
        // callback. That callback now forwards to this PollingCompletionHandler.
        payment.onPaymentMethod(paymentMethod, cvn, paymentPollingHolder.listenForResult(PollingCompletionHandler(completion, paymentCallbacksHolder)))
    }

    override fun paySbp(cvn: String?, completion: PaymentCallback<PaymentAction, PaymentKitError>) {
        // The SBP paths register a QrChallengeHandler on the session instead of a CVN delegate on
        // the callbacks holder.
        payment.onResult(QrChallengeHandler(completion))
        PaymentTokenCache.cacheHolders(paymentToken.token, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.onPaymentMethod(PaymentMethod.Sbp, cvn, paymentPollingHolder.listenForResult(PollingCompletionHandler(completion, paymentCallbacksHolder)))
    }

    override fun payNewSbpToken(cvn: String?, completion: PaymentCallback<PaymentAction, PaymentKitError>) {
        payment.onResult(QrChallengeHandler(completion))
        PaymentTokenCache.cacheHolders(paymentToken.token, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.onPaymentMethod(PaymentMethod.NewSbpToken, cvn, paymentPollingHolder.listenForResult(PollingCompletionHandler(completion, paymentCallbacksHolder)))
    }

    fun cancelPayment() {
        // Before startPayment succeeds there is no session, so cancelling does nothing.
        if (paymentStarted) {
            payment.cancel()
        }
    }

    fun payWithGooglePay(cvn: String?, completion: PaymentCallback<PaymentAction, PaymentKitError>) {
        // Unlike pay, this path attaches no challenge handler.
        PaymentTokenCache.cacheHolders(paymentToken.token, Pair(paymentCallbacksHolder, paymentPollingHolder))
        payment.onPaymentMethod(PaymentMethod.GooglePay, cvn, paymentPollingHolder.listenForResult(PollingCompletionHandler(completion, paymentCallbacksHolder)))
    }

    fun isTokenBound(): Boolean {
        // The value is fixed at construction by the prefix check above.
        return isSbpToken
    }

    fun startPayment(completion: PaymentCallback<PaymentSession, PaymentKitError>) {
        paymentApi.startPayment(paymentToken, orderInfo, completion = object : PaymentCallback<PaymentSession, PaymentKitError> {
            override fun onSuccess(value: PaymentSession) {
                payment = value
                synchronizer = (value as PaymentKitSessionImpl).synchronizer
                paymentStarted = true
                completion.onSuccess(payment)
            }

            // On failure the fields stay uninitialized, so the pay methods still must not be
            // called.
            override fun onError(error: PaymentKitError) {
                completion.onError(error)
            }

        })
    }

    fun payWithNewCard(card: NewCard, cvn: String?, completion: PaymentCallback<PaymentAction, PaymentKitError>) {
        // The empty lambda means a CVN request triggers no provider here. This path also puts
        // nothing into PaymentTokenCache.
        paymentCallbacksHolder.attachDelegate(CvnChallengeHandler(completion) {})

        payment.onPaymentMethod(
            PaymentMethod.NewCard,
            cvn,
            paymentPollingHolder.listenForResult(PollingCompletionHandler(completion, paymentCallbacksHolder))
        )
        (paymentApi as PaymentKitSessionHost).submitNewCard(card)
    }

    fun payWithSavedCard(
        tokenId: String,
        cvn: String?,
        challengeWindowSizeString: String?,
        completion: PaymentCallback<PaymentAction, PaymentKitError>) {
        // The polling holder is bypassed, so its state does not change. Success is mapped to
        // PaymentAction.Polling and errors to PaymentKitError, and both are posted to the main
        // thread before completion runs.
        synchronizer.payWithToken(
            tokenId,
            cvn,
            challengeWindowSizeString,
            ChallengeCallbackAdapter(completion),
            ChallengeTypeCallback(completion)
        ).then { MainThread.post { completion.onSuccess(PaymentAction.Polling(XplatModelMapper.toPaymentPollingResult(it))) } }.catchError { MainThread.post { completion.onError(PaymentKitError.Companion.fromXplatError(it)) } }
    }
}
