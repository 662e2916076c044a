/*
 * Bridges the payment interactor's callbacks to coroutine flows and translates their events into
 * screen actions. toChallengeCallbacks extends a ProducerScope: each callback wraps its argument
 * in a ChallengeOutcome and calls trySend on that scope. This lets a producer such as
 * PaymentPollingFlow get challenge events and polling results through one channel.
 * mapPollingEvents then converts each element, one to one, into a PaymentResult<PaymentAction>,
 * keeping the error of Error results.
 */
package com.yandex.payment.evsanix.usecases

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.xplat.payment.sdk.BindingPaymentMethod
import com.yandex.xplat.payment.sdk.CardPaymentMethod
import com.yandex.xplat.payment.sdk.MethodRequest
import com.yandex.xplat.payment.sdk.MobileCallback
import com.yandex.xplat.payment.sdk.QrcResponse
import com.yandex.xplat.payment.sdk.SmsVerificationMethod
import com.yandex.xplat.payment.sdk.TrustedRedirectBinding
import com.yandex.xplat.payment.sdk.TrustedWebMethod
import com.yandex.xplat.payment.sdk.UrlPaymentMethod
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import payment.flow.PaymentAction
import payment.flow.PaymentResult

// Turns raw polling events into the actions the payment screen handles.
internal fun Flow<PaymentResult<ChallengeOutcome>>.mapPollingEvents(): Flow<PaymentResult<PaymentAction>> {
    // Collecting this object collects the upstream once and emits exactly one action for each
    // upstream element, in order.
    return object : Flow<PaymentResult<PaymentAction>> {
        override suspend fun collect(collector: FlowCollector<PaymentResult<PaymentAction>>) {
            this@mapPollingEvents.collect {
                // ChallengeTypeRequired becomes ChallengeType, and ChallengeSuccess becomes
                // PollingResult(SUCCESS). For a started challenge, the request subtype picks the
                // action. For example, a QrcResponse becomes ShowSbpOrWebBank with its formUrl
                // parsed as a Uri plus its qrcId. Any subtype not listed falls back to
                // PollingResult(WAIT_FOR_PROCESSING).
                collector.emit(
                    when (it) {
                        is PaymentResult.Error -> PaymentResult.Error(it.error)
                        is PaymentResult.Success -> when (val msg = it.value) {
                            is ChallengeOutcome.ChallengeTypeRequired -> PaymentResult.Success(
                                PaymentAction.ChallengeType(msg.challengeType),
                            )

                            // Matched by equality rather than by type, unlike the other two
                            // outcomes, which carry data.
                            ChallengeOutcome.ChallengeSuccess -> PaymentResult.Success(
                                PaymentAction.PollingResult(PaymentPollingResult.SUCCESS),
                            )

                            is ChallengeOutcome.ChallengeStarted -> when (msg.challenge) {
                                is TrustedRedirectBinding -> PaymentResult.Success(
                                    PaymentAction.Show3dsTrustedUrls(
                                        msg.challenge.redirectUrl,
                                        msg.challenge.trustedUrls,
                                    ),
                                )

                                is QrcResponse -> PaymentResult.Success(
                                    PaymentAction.ShowSbpOrWebBank(
                                        Uri.parse(msg.challenge.formUrl),
                                        msg.challenge.qrcId,
                                    ),
                                )

                                is CardPaymentMethod,
                                is SmsVerificationMethod,
                                is BindingPaymentMethod,
                                is TrustedWebMethod,
                                -> PaymentResult.Success(PaymentAction.ShowChallengeInfo(msg.challenge))

                                is UrlPaymentMethod -> PaymentResult.Success(PaymentAction.OpenUrl(msg.challenge.url))

                                else -> PaymentResult.Success(
                                    PaymentAction.PollingResult(PaymentPollingResult.WAIT_FOR_PROCESSING),
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Every callback sends into this scope's channel. trySend never suspends and its result is
 * ignored, so an event sent after the channel is closed is dropped.
 */
internal fun ProducerScope<PaymentResult<ChallengeOutcome>>.toChallengeCallbacks(): MobileCallback {
    return object : MobileCallback {
        /**
         * The raw challenge type string is forwarded unchanged, and mapPollingEvents turns it into
         * PaymentAction.ChallengeType.
         */
        override fun onChallengeType(challengeType: String) {
            trySend(PaymentResult.Success(ChallengeOutcome.ChallengeTypeRequired(challengeType)))
        }

        override fun onChallenge(challenge: MethodRequest) {
            trySend(PaymentResult.Success(ChallengeOutcome.ChallengeStarted(challenge)))
        }
    }
}
