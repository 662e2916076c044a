/*
 * Wraps a card binding service so that each bind, remove and verify request reports its outcome to
 * a PaymentCallback on the UI thread. Each public method except unbindAll starts a call on the
 * service and chains two lambdas: the one given to h converts the service result, and the one
 * given to c maps the error through PaymentKitError.factory. Both lambdas post through
 * AppConfig.runOnUiThread. Methods that pass a listener let the same callback first receive a
 * challenge result and later the bound card, so callers must expect onSuccess more than once.
 */
package com.yandex.payment.sdk.core.impl.bind

import payment.flow.ChallengeResult
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.AppConfig
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.core.utils.XplatModelMapper
import com.yandex.xplat.common.Uri
import com.yandex.xplat.payment.sdk.BindingService
import com.yandex.xplat.payment.sdk.CardBindingService
import com.yandex.xplat.payment.sdk.CardCallback
import com.yandex.xplat.payment.sdk.ChallengeInfo
import com.yandex.xplat.payment.sdk.MethodRequest
import com.yandex.xplat.payment.sdk.MobileCallback
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.TrustedRedirectBinding

internal class CardBinder(private val bindingService: CardBindingService) {

    /**
     * No listener is passed to addCard, so completion only ever gets the final BoundCardResult or
     * an error, never a challenge step.
     */
    fun bindNewCard(card: NewCard, completion: PaymentCallback) {
        bindingService.addCard(card)
            .h { binding ->
                AppConfig.runOnUiThread {
                    completion.onSuccess(ChallengeResult.BoundCardResult(BoundCard(binding.cardId, binding.extra)))
                }
            }
            .c { error ->
                AppConfig.runOnUiThread {
                    completion.onError(PaymentKitError.factory.create(error))
                }
            }
    }

    /**
     * The cast requires the injected service to also be a BindingService; otherwise it throws
     * ClassCastException before any request starts. The cvc is merged into the card by
     * XplatModelMapper.withCvc.
     */
    fun bindNewCardWithSecret(card: NewCard, cvc: String?, challengeSecret: String?, completion: PaymentCallback) {
        (bindingService as BindingService).bindCardWithSecret(
            XplatModelMapper.withCvc(card, cvc),
            challengeSecret,
            ThreeDsListener(completion)
        )
            .h { binding ->
                AppConfig.runOnUiThread {
                    completion.onSuccess(ChallengeResult.BoundCardResult(BoundCard(binding.cardId, binding.extra)))
                }
            }
            .c { error ->
                AppConfig.runOnUiThread {
                    completion.onError(PaymentKitError.factory.create(error))
                }
            }
    }

    /**
     * With ChallengeListener attached, completion may get Challenge3ds or NoChallenge first and
     * then a BoundCardResult for the same request.
     */
    fun bindNewCardWithChallenge(card: NewCard, completion: PaymentCallback) {
        bindingService.bindCard(card, ChallengeListener(completion))
            .h { binding ->
                AppConfig.runOnUiThread {
                    completion.onSuccess(ChallengeResult.BoundCardResult(BoundCard(binding.cardId, binding.extra)))
                }
            }
            .c { error ->
                AppConfig.runOnUiThread {
                    completion.onError(PaymentKitError.factory.create(error))
                }
            }
    }

    /**
     * Runs synchronously with no callback, so callers get no completion or error report from this
     * call.
     */
    fun unbindAll() {
        bindingService.resetBinding()
    }

    fun removeCard(cardId: String, completion: PaymentCallback) {
        bindingService.removeCard(cardId)
            .h { aVoid ->
                AppConfig.runOnUiThread {
                    // The service value is forwarded unchanged, without being wrapped in a
                    // ChallengeResult.
                    completion.onSuccess(aVoid)
                }
            }
            .c { error ->
                AppConfig.runOnUiThread {
                    completion.onError(PaymentKitError.factory.create(error))
                }
            }
    }

    fun verifyCard(cardId: String, completion: PaymentCallback) {
        // Mirrors bindNewCardWithChallenge for an already bound card id, including the possible
        // early challenge result.
        bindingService.verifyCard(cardId, ChallengeListener(completion))
            .h { binding ->
                AppConfig.runOnUiThread {
                    completion.onSuccess(ChallengeResult.BoundCardResult(BoundCard(binding.cardId, binding.extra)))
                }
            }
            .c { error ->
                AppConfig.runOnUiThread {
                    completion.onError(PaymentKitError.factory.create(error))
                }
            }
    }

    /**
     * Turns CardCallback events into intermediate ChallengeResult values on the UI thread.
     */
    private class ChallengeListener(private val completion: PaymentCallback) : CardCallback {

        override fun onRedirect(uri: Uri) {
            AppConfig.runOnUiThread {
                completion.onSuccess(ChallengeResult.Challenge3ds(uri.asString()))
            }
        }

        override fun onNoChallenge() {
            AppConfig.runOnUiThread {
                completion.onSuccess(ChallengeResult.NoChallenge.instance)
            }
        }

        override fun onChallengeInfo(challengeInfo: ChallengeInfo) {
            // Challenge info is ignored here.
        }
    }

    private class ThreeDsListener(private val completion: PaymentCallback) : MobileCallback {

        /**
         * Every challenge type, whatever the string, is reported as NoChallenge.
         */
        override fun onChallengeType(challengeType: String) {
            AppConfig.runOnUiThread {
                completion.onSuccess(ChallengeResult.NoChallenge.instance)
            }
        }

        override fun onChallenge(challenge: MethodRequest) {
            AppConfig.runOnUiThread {
                // Only TrustedRedirectBinding provides a redirect URL and trusted URLs; any other
                // request type still yields Challenge3ds, but with no usable redirect.
                if (challenge is TrustedRedirectBinding) {
                    completion.onSuccess(ChallengeResult.Challenge3ds(challenge.redirectUrl, challenge.trustedUrls))
                } else {
                    completion.onSuccess(ChallengeResult.Challenge3ds(""))
                }
            }
        }
    }
}
