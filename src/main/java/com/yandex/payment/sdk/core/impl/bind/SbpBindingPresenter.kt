/*
 * Drives card and SBP binding for the payment UI. Each action goes either to a binding model or to
 * an SBP binding service, and the service's promise results are posted back on the main thread as
 * SDK types or PaymentKitError. A binding session begins in startWithToken, which stores its
 * completion in pendingCompletion and asks the callbacks to start binding. completeBinding later
 * consumes that completion with the entered card, and cancel fails it. Bind results from the model
 * pass through BindResultHandler, which routes challenges to the callbacks and sends only a bound
 * card or an error to the caller's completion.
 */
package com.yandex.payment.sdk.core.impl.bind

import android.content.SharedPreferences
import android.net.Uri
import bindcard.BindCardContract
import payment.flow.ChallengeResult
import payment.flow.PaymentCallbacks
import payment.flow.SbpQrcLink
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.CardId
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.XplatModelMapper
import com.yandex.payment.sdk.feature.flags.FeatureFlags
import com.yandex.xplat.common.ChatComponent
import com.yandex.xplat.common.DefaultUri
import com.yandex.xplat.common.PrimaryReplaceAction
import com.yandex.xplat.payment.sdk.BookItemListener
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.SbpBindingService

internal class SbpBindingPresenter(
    private val bindingModel: BindingModel,
    private val sbpBindingService: SbpBindingService,
    private val callbacks: PaymentCallbacks,
    private val sharedPreferences: SharedPreferences,
) : BindCardContract.PaymentActions {

    /**
     * Completion of the session opened by startWithToken; non-null means a session is open, and
     * completeBinding or cancel clears it.
     */
    private var pendingCompletion: PaymentCallback<Any?>? = null
    /**
     * Selects the challenge-based bind in completeBinding when the PSP flag is off; set to true on
     * start and after each completeBinding.
     */
    private var firstAttempt = true

    /**
     * The book adapter returned by the service is mapped to a verification result, and both
     * outcomes reach the completion on the main thread.
     */
    override fun addCard(tokenId: String, verificationId: String, completion: PaymentCallback<Any?>) {
        sbpBindingService.addCard(tokenId, verificationId)
            .then { bookAdapter ->
                AppConfig.runOnMainThread {
                    completion.onSuccess(XplatModelMapper.toVerificationResult(bookAdapter))
                }
            }
            .catch { error ->
                AppConfig.runOnMainThread {
                    completion.onError(PaymentKitError.factory.fromXplatError(error))
                }
            }
    }

    /**
     * Removal reports to the caller's completion through the binding model, with no main-thread
     * posting done here.
     */
    override fun removeCard(cardId: CardId, completion: PaymentCallback<Any?>) {
        bindingModel.removeCard(
            cardId = cardId.value,
            resultHandler = completion
        )
    }

    override fun payWithCard(tokenId: String, completion: PaymentCallback<Any?>) {
        sbpBindingService.payWithCard(tokenId)
            .then {
                AppConfig.runOnMainThread {
                    PrimaryReplaceAction.voidValue()
                    // Success carries only Unit, so the caller learns that the payment finished
                    // but gets no payment data.
                    completion.onSuccess(Unit)
                }
            }
            .catch { error ->
                AppConfig.runOnMainThread {
                    completion.onError(PaymentKitError.factory.fromXplatError(error))
                }
            }
    }

    /**
     * Cancels the model's bindings and the service request, then fails any open session.
     */
    override fun cancel() {
        bindingModel.unbindAll()
        sbpBindingService.cancel()
        // The field is cleared before onError runs, so a callback that immediately calls
        // startWithToken is not rejected as a second session.
        val completion = pendingCompletion
        pendingCompletion = null
        completion?.onError(PaymentKitError.factory.fromMessage("Card binding was cancelled"))
    }

    override fun confirmSbp(
        tokenId: String,
        verificationId: String,
        guess: String,
        method: SbpChallengeInfo.SbpChallengeMethod,
        completion: PaymentCallback<Any?>,
    ) {
        // The service checks the user's guess, with the challenge method translated to the
        // service's own type; the result is mapped to SBP challenge info.
        sbpBindingService.confirmSbp(
            tokenId,
            verificationId,
            guess,
            XplatModelMapper.toChallengeMethod(method)
        ).then { verifyGuessResult ->
            AppConfig.runOnMainThread {
                completion.onSuccess(XplatModelMapper.toSbpChallengeResultInfo(verifyGuessResult))
            }
        }.catch { error ->
            AppConfig.runOnMainThread {
                completion.onError(PaymentKitError.factory.fromXplatError(error))
            }
        }
    }

    override fun verifyCard(cardId: CardId, completion: PaymentCallback<Any?>) {
        // Unlike removeCard, this goes through BindResultHandler, so a 3-D Secure challenge is
        // opened via the callbacks instead of reaching the completion.
        bindingModel.verifyCard(cardId.value, BindResultHandler(callbacks, completion))
    }

    override fun requestCvc(
        redirectUrl: String,
        sbpHandler: (SbpQrcLink) -> Unit,
        completion: PaymentCallback<Any?>,
    ) {
        // The listener serves redirects and the promise serves the final result: each redirect
        // gives the UI an SbpQrcLink built from the address and QR id, while the completion gets
        // the bound token once the service resolves.
        sbpBindingService.requestRedirect(redirectUrl , object : BookItemListener {
            override fun onRedirect(redirectUrl: ChatComponent, qrcId: String) {
                AppConfig.runOnMainThread {
                    // The service's link type is cast to DefaultUri to obtain an Android Uri.
                    val uri = (redirectUrl as DefaultUri).toAndroidUri()
                    sbpHandler(SbpQrcLink(uri, qrcId))
                }
            }
        }).then { tokenInfo ->
            AppConfig.runOnMainThread {
                completion.onSuccess(
                    BoundSbpToken(
                        tokenInfo.tokenId,
                        tokenInfo.extra
                    )
                )
            }
        }.catch { error ->
            AppConfig.runOnMainThread {
                completion.onError(PaymentKitError.factory.fromXplatError(error))
            }
        }
    }

    override fun startWithToken(completion: PaymentCallback<Any?>) {
        // Only one session may be open; a second start fails only its own completion and leaves
        // the first session in place.
        if (pendingCompletion != null) {
            completion.onError(
                PaymentKitError.factory.fromMessage("Failed to bind card. \"bindCompletion\" is not null")
            )
            return
        }
        pendingCompletion = completion
        firstAttempt = true
        callbacks.onStartBinding()
    }

    fun completeBinding(card: NewCard, trustPaymentId: String?, accId: String?) {
        // Does nothing when no session is open, for example after cancel or a repeated call; the
        // field is cleared first so each session is consumed only once.
        val completion = pendingCompletion ?: return

        pendingCompletion = null

        // With the PSP flag on, the card is bound together with the payment and account ids;
        // otherwise firstAttempt picks the challenge variant, as it does right after
        // startWithToken.
        when {
            FeatureFlags.isBindingPspEnabled() -> bindingModel.bindNewCardWithSecret(
                card = card,
                trustPaymentId = trustPaymentId,
                accId = accId,
                resultHandler = BindResultHandler(callbacks, completion)
            )

            firstAttempt -> bindingModel.bindNewCardWithChallenge(
                card = card,
                resultHandler = BindResultHandler(callbacks, completion)
            )

            else -> bindingModel.bindNewCard(
                card = card,
                resultHandler = BindResultHandler(callbacks, completion)
            )
        }
        firstAttempt = true
    }

    /**
     * Adapts the model's ChallengeResult callback to the caller's completion.
     */
    private class BindResultHandler(
        private val callbacks: PaymentCallbacks,
        private val completion: PaymentCallback<Any?>,
    ) : PaymentCallback<ChallengeResult> {
        override fun onSuccess(value: ChallengeResult) {
            // A 3-D Secure result opens the challenge page at the parsed URL, limited to its
            // trusted URLs, and a no-challenge result notifies the callbacks; neither resolves the
            // completion, and any other result type is ignored.
            when (value) {
                is ChallengeResult.Challenge3ds -> callbacks.openChallenge(
                    challengeUri = Uri.parse(value.url),
                    trustedUrls = value.trustedUrls
                )

                ChallengeResult.NoChallenge -> callbacks.onNoChallenge()

                is ChallengeResult.BoundCardResult -> completion.onSuccess(value.boundCard)

                else -> null // Do nothing.
            }
        }

        /**
         * Errors go straight to the caller's completion.
         */
        override fun onError(error: PaymentKitError) {
            completion.onError(error)
        }
    }
}
