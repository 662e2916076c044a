/*
 * Binds payment cards for a payer and merchant through several backend flows, and reports
 * analytics events for each request along the way. The newer binding path serializes and encrypts
 * the card fields, submits them, verifies the binding, and then polls for the result. The SBP
 * branch or the check-payment branch is chosen by sbpEnabled. Other entry points handle the older
 * plain-text bind, card removal, SBP code checks, redirect token binding and the
 * tokenize-then-challenge flow. Every polling method shares one cancellation slot, so cancel()
 * reaches only the most recently started poll.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CancellationHandle
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JsonCodec
import com.yandex.xplat.common.Logger
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.PollingConfig
import com.yandex.xplat.common.Polling
import com.yandex.xplat.common.Telemetry
import com.yandex.xplat.common.Timeout
import com.yandex.xplat.common.WrappedRuntimeException
import com.yandex.xplat.common.failure
import com.yandex.xplat.common.isNullOrEmpty
import com.yandex.xplat.common.success

/**
 * Every public operation wraps its backend Deferred in eventReporter.trackRequest, so each one
 * produces a tracked analytics request. retryCount and pollingConfig are fixed at construction and
 * are reused by every request and poll.
 */
class PaymentCardBinder(private val payer: Owner,
                        private val merchant: ServiceTokenInfo,
                        private val serializer: JsonCodec,
                        private val cardDataCipher: AvailabilitySnippetAudioBookFragment,
                        private val tokenizationService: CardBindingRequester,
                        private val mobileBackendApi: PaymentApi,
                        private val diehardBackendAPI: PaymentApiClient,
                        private val paymentSessionId: String?,
                        private val retryCount: Int,
                        private val sbpEnabled: Boolean,
                        private val eventReporter: EventReporter,
                        private val paymentEnvironment: Reporter,
                        private val requestId: () -> String,
                        private val pollingConfig: Timestamped,
                        private val integrationProfileListener: (DiehardConfig?) -> Unit): ChatFilterParams2, ChatSyncIfAllowedAction {

    /**
     * Holds only the handle of the most recent poll. Each poll method replaces it when it starts
     * and sets it to null when it finishes while it is still the latest, so cancel() stops only the
     * latest poll, and an earlier poll that was overwritten can no longer be cancelled from here.
     */
    private var cancellation: CancellationHandle? = null

    /**
     * This is the v2 binding path. The raw card data goes through startCardBinding, and only a
     * masked number reaches analytics. startCardBinding is evaluated as an argument, so the
     * binding Deferred is built before trackRequest receives it.
     */
    override fun bindCard(card: NewCard, callback: CardCallback): Deferred<CardBinding> {
        eventReporter.report(AnalyticsEvents.tracker.cardBindingStartedEvent())

        val cardNumber = card.cardNumber.maskedCardNumber()
        val paySystem = CardFormatRules.rulesFor(card.cardNumber).paymentSystem.toString()
        // An empty or null cvn is reported as not provided.
        val cvnNotProvided = card.cvn.isNullOrEmpty()

        return eventReporter.trackRequest(AnalyticsEvents.tracker.cardBindingRequestEvent(
            cardNumber = cardNumber, apiVersion = BindCardApiVersionForAnalytics.v2, paySystem = paySystem,
            cvnNotProvided = cvnNotProvided),
            startCardBinding(card, callback)
        )
    }

    /**
     * This is the v1 binding path. The PAN, expiry and cvn go unencrypted in BindCardRequest
     * straight to diehardBackendAPI. No verification or polling follows, and the resulting
     * CardBinding carries no second value.
     */
    override fun addCard(card: NewCard): Deferred<CardBinding> {
        eventReporter.report(AnalyticsEvents.tracker.cardBindingStartedEvent())

        // retryCount is sent as the allowed redirect count. Here it is passed without the
        // paymentSessionId condition that startCardBinding applies.
        val cardRequest = BindCardRequest(token = payer.token,
                                          localBankId = merchant.serviceToken,
                                          pan = card.cardNumber,
                                          expYear = card.expirationYear,
                                          expMonth = card.expirationMonth,
                                          cvn = card.cvn,
                                          allowedRedirectCount = retryCount)

        val cardNumber = card.cardNumber.maskedCardNumber()
        val paySystem = CardFormatRules.rulesFor(card.cardNumber).paymentSystem.toString()
        val cvnNotProvided = card.cvn.isNullOrEmpty()

        return eventReporter.trackRequest(AnalyticsEvents.tracker.cardBindingRequestEvent(
            cardNumber = cardNumber, apiVersion = BindCardApiVersionForAnalytics.v1, paySystem = paySystem,
            cvnNotProvided = cvnNotProvided),
             diehardBackendAPI.bindCard(cardRequest).map { CardBinding(it.paymentMethodId, null) }
        )
    }

    /**
     * This re-enters the verify-and-poll part of the v2 flow for a card that already has a binding
     * id, and it skips the encrypt and bind steps.
     */
    override fun checkCardStatus(cardId: String, callback: CardCallback): Deferred<CardBinding> {
        return eventReporter.trackRequest(AnalyticsEvents.tracker.checkCardStatusEvent(cardId, sbpEnabled),
                                          pollCardStatus(cardId, callback))
    }

    /**
     * This submits the user's guess with code resend disabled.
     */
    override fun verifySbpGuess(tokenId: String,
                                verificationId: String,
                                guess: String,
                                method: ChallengeMethod): Deferred<VerifyGuessResult> {
        return eventReporter.trackRequest(
            AnalyticsEvents.tracker.verifySbpGuessEvent(tokenId, verificationId),
            mobileBackendApi.getCardBinInfo(VerifyGuessRequest(bindingId = tokenId,
                                                               verificationId = verificationId,
                                                               guess = guess,
                                                               method = method,
                                                               enableResendCode = false)
            ).map {
                    // Only the exact status string "success" counts as correct. Any other value,
                    // including null, is mapped to incorrect, and attemptsLeft is passed through
                    // unchanged.
                    val status = if (it.status == "success") SbpVerifyGuessStatus.correct
                                                        else SbpVerifyGuessStatus.incorrect
                    VerifyGuessResult(status, it.attemptsLeft)
            }
       )
    }

    /**
     * This uses the same request endpoint as verifySbpGuess, but with an empty guess, the SMS
     * challenge method and resend enabled, so the backend treats the call as a resend request.
     */
    override fun resendSbpCode(tokenId: String, verificationId: String): Deferred<BookAdapter> {
        return eventReporter.trackRequest(
            AnalyticsEvents.tracker.resendSbpCodeEvent(tokenId, verificationId),
            mobileBackendApi.getCardBinInfo(VerifyGuessRequest(bindingId = tokenId,
                                                               verificationId = verificationId,
                                                               guess = "",
                                                               method = ChallengeMethod.smsChallenge,
                                                               enableResendCode = true)
            ).andThen {
                // A response without denyResendUntil becomes a failed Deferred rather than a
                // result with a null time. The value is returned as bookVersion.
                if (it.denyResendUntil != null) success(BookAdapter(bookVersion = it.denyResendUntil!!))
                else failure(WrappedRuntimeException("Expected deny resend until field in resend code response"))
        })
    }

    /**
     * Despite its name, this method unbinds the card by sending an UnbindCardRequest with the
     * payer token and the given card id.
     */
    override fun getCardStatus(cardID: String): Deferred<Unit> {
        val cardRequest = UnbindCardRequest(token = payer.token, paymentMethodId = cardID)
        return eventReporter.trackRequest(AnalyticsEvents.tracker.deleteCardEvent(cardID),
              diehardBackendAPI.unbindCard(cardRequest).map {
                  // Telemetry is flushed in the map step, after the unbind response arrives.
                  Telemetry.flush()
            })
    }

    /**
     * The redirect URL is sent as a deep link. The statusCode in the reply is then used as the
     * purchase token for pollTokenStatus, so the poll tracks the redirect's payment.
     */
    override fun verifyRedirect(redirectUrl: String, callback: BookItemListener): Deferred<TokenInfo> {
        return eventReporter.trackRequest(AnalyticsEvents.tracker.redirectEvent(),
            mobileBackendApi.createPayment(BindSbpTokenRequest(deepLink = redirectUrl)).andThen { paymentStatus ->
                val handler = NotificationPollingHandler(callback)
                eventReporter.report(
                    AnalyticsEvents.tracker.paymentRedirectEvent(paymentStatus.statusCode))
                pollTokenStatus(paymentStatus.statusCode, handler)
            })
    }

    /**
     * The token id is sent in the tokenStatus field of BenefitTitleAdapter, and the backend's
     * nullable Unit result is returned unchanged.
     */
    override fun removeToken(tokenId: String): Deferred<Unit?> {
        return eventReporter.trackRequest(AnalyticsEvents.tracker.removeTokenEvent(tokenId),
            mobileBackendApi.getOrderInfo(BenefitTitleAdapter(tokenStatus = tokenId)))
    }

    /**
     * This cancels only the handle held in cancellation, which is the latest poll. Clearing the
     * field makes a second cancel() call do nothing.
     */
    override fun cancel() {
        cancellation?.cancel()
        cancellation = null
    }

    /**
     * reset has no state of its own beyond the active poll, so it does the same as cancel.
     */
    override fun reset() {
        cancel()
    }

    private fun startCardBinding(card: NewCard, callback: CardCallback): Deferred<CardBinding> {
        // A missing payer token fails at once, before any serialization or encryption, and this
        // check is what backs the later payer.token!!.
        if (payer.token == null) return failure(AvailabilityFragment.unauthorized())
        val createTokenParams = buildCardParams(card)
        // If serializing the card fields fails, that error is returned as is, and the encryptor
        // never sees partial data.
        if (createTokenParams.isError) return failure(createTokenParams.error)
        // The steps run in order: encrypt, bind the new card, verify the binding, record the
        // purchase token, then poll. Each step starts only when the previous andThen yields a
        // value.
        val encrypt = cardDataCipher.encrypt(createTokenParams.value as String)
            .andThen { cardDataCipherResult ->
                val cardRequest = NewCardBindingRequest(
                    payer.token!!,
                    merchant.serviceToken,
                    cardDataCipherResult.hashAlgorithm,
                    cardDataCipherResult.dataEncryptedBase64,
                    if (paymentSessionId == null) retryCount else null
                )

                eventReporter.trackRequest(AnalyticsEvents.tracker.bindingRequestEvent(), diehardBackendAPI.bindNewCard(cardRequest))
            }
            .andThen { bindingResponse ->
                val verifyRequest = VerifyBindingRequest(bindingResponse.bindingId, paymentSessionId)
                eventReporter.report(
                    AnalyticsEvents.tracker.bindingResponseEvent(bindingResponse.bindingId))

                // Verification pairs the new binding id with the payment session. Its
                // purchaseToken drives the rest of the flow.
                eventReporter.trackRequest(AnalyticsEvents.tracker.bindingStatusEvent(), mobileBackendApi.getSbpBanks(verifyRequest))
                    .andThen { bankInvoiceStatus ->
                        paymentEnvironment.record(bankInvoiceStatus.purchaseToken)
                        eventReporter.report(
                            AnalyticsEvents.tracker.paymentStatusEvent(bankInvoiceStatus.purchaseToken))

                        eventReporter.trackRequest(AnalyticsEvents.tracker.paymentStatusPollingEvent(sbpEnabled),
                        if (sbpEnabled) {
                        pollSbpStatus(bindingResponse.bindingId, bankInvoiceStatus.purchaseToken,
                            PaymentStatusHandler2(callback, eventReporter))
                    } else {
                        pollCheckStatus(bankInvoiceStatus.purchaseToken,
                            DefaultPaymentStatusHandler(callback, eventReporter))
                    })
                    }

            }
        return encrypt
    }

    private fun pollCardStatus(cardId: String, callback: CardCallback): Deferred<CardBinding> {
        // This uses the same missing-token rule as startCardBinding.
        val tokenString = payer.token ?: return failure(AvailabilityFragment.unauthorized())

        val verifyRequest = VerifyBindingRequest(cardId, paymentSessionId)

        // The card id stands in for the binding id from a fresh bind, so the poll result matches
        // what startCardBinding would produce.
        return mobileBackendApi.getSbpBanks(verifyRequest)
            .andThen { verifyResponse ->
                paymentEnvironment.record(verifyResponse.purchaseToken)

                if (sbpEnabled) {
                    pollSbpStatus(
                        cardId, verifyResponse.purchaseToken,
                        PaymentStatusHandler2(callback, eventReporter)
                    )
                } else {
                    pollCheckStatus(verifyResponse.purchaseToken, DefaultPaymentStatusHandler(callback, eventReporter))
                }
            }
    }

    /**
     * This builds the payment request from a tokenized card. The order token may be null, as it is
     * when called from tokenizeCardDetails.
     */
    private fun sendCardPayment(requestId: String,
                                orderToken: String?,
                                pan: String?,
                                data: TokenizedCard,
                                tokenizaionContext: MapJSONItem,
                                cvnNotExpected: Boolean,
                                paySystem: String) : Deferred<BindingVerification> {
        val r = CardPaymentRequest(requestId,
            paymentSessionId,
            pan,
            orderToken,
            data.payload,
            data.payloadFormat,
            tokenizaionContext,
            cvnNotExpected,
            paySystem)

        return eventReporter.trackRequest(AnalyticsEvents.tracker.paymentEvent(),
                                          mobileBackendApi.getTokens(r))
    }

    /**
     * This polls the check-payment endpoint until handler.handle decides to stop or the limit is
     * reached. The CardBinding takes the response's paymentMethodId and rrn.
     */
    private fun pollCheckStatus(purchaseToken: String,
                                 handler: PaymentStatusHandler): Deferred<CardBinding> {
        val cancellationHandle = CancellationHandle()
        // Setting the shared slot first lets cancel() stop this poll as soon as it starts. The
        // comparison in onFinally clears the slot only if no newer poll has replaced it.
        cancellation = cancellationHandle

        // The overall limit comes from pollingConfig.timestamp and the per-attempt timeout comes
        // from pollingConfig.value.
        val config = PollingConfig(limit = Timeout(pollingConfig.timestamp), timeout = pollingConfig.value, cancellation = cancellationHandle)

        return Polling.poll({ diehardBackendAPI.checkPayment(CheckPaymentRequest(purchaseToken)) }, { handler.handle(it) }, config)
            .map { CardBinding(it.paymentMethodId, it.rrn) }
            .recover {
                // The failure is logged and then passed on, not swallowed.
                Logger.error("Check status polling failed: ${it.message}")
                failure(it)
            }
            .onFinally { if (cancellation === cancellationHandle) cancellation = null }
    }

    /**
     * This poll checks the same payment endpoint as pollCheckStatus but returns token information.
     */
    private fun pollTokenStatus(purchaseToken: String,
                                 handler: NotificationPollingHandler): Deferred<TokenInfo> {
        val cancellationHandle = CancellationHandle()
        cancellation = cancellationHandle

        val config = PollingConfig(limit = Timeout(pollingConfig.timestamp), timeout = pollingConfig.value, cancellation = cancellationHandle)

        return Polling.poll({ diehardBackendAPI.checkPayment(CheckPaymentRequest(purchaseToken)) },
            { handler.handle(it) }, config).recover {
            Logger.error("Check status polling failed: ${it.message}")
            failure(it)
        }.andThen {
            // A completed poll whose bindingResult is "duplicate" becomes a duplicateCard failure
            // that carries the existing memberId. Any other value yields a TokenInfo.
            if (it.bindingResult == "duplicate") {
                failure<TokenInfo>(AvailabilityFragment.duplicateCard(it.memberId))
            } else {
                success(TokenInfo(it.paymentMethodId, it.memberId))
            }
        }.onFinally { if (cancellation === cancellationHandle) cancellation = null }
    }

    /**
     * This polls the SBP payment status for a method and purchase token.
     */
    private fun pollSbpStatus(paymentMethodId: String,
                              purchaseToken: String,
                              handler: ChatViewUpdater): Deferred<CardBinding> {
        val cancellationHandle = CancellationHandle()
        cancellation = cancellationHandle

        val config =  PollingConfig(limit = Timeout(pollingConfig.timestamp), timeout = pollingConfig.value, cancellation = cancellationHandle)

        return Polling.poll({ mobileBackendApi.getPaymentStatus(AudioDocumentPosition(paymentMethodId, purchaseToken)) },
            { handler.handleResponse(it) }, config)
            .map { CardBinding(paymentMethodId, it.authorizeRrn) }
            .recover {
                Logger.error("Check status polling failed: ${it.message}")
                failure(it)
            }
            .onFinally { if (cancellation === cancellationHandle) cancellation = null }
    }

    /**
     * This polls the verification endpoint with the initial verification id until
     * paymentPollingHandler.pollStep ends it.
     */
    private fun pollOperationStatus(initialVerificationId: String,
                                    paymentPollingHandler: PaymentPollingHandler): Deferred<VerificationStatusResponse> {
        val cancellationHandle = CancellationHandle()
        cancellation = cancellationHandle

        val config =  PollingConfig(limit = Timeout(pollingConfig.timestamp), timeout = pollingConfig.value, cancellation = cancellationHandle)

        return Polling.poll({
            mobileBackendApi.cancelPayment(VerificationCheckRequest(initialVerificationId))
        },
            { paymentPollingHandler.pollStep(it) }, config)
            .recover {
                Logger.error("Check status polling failed: ${it.message}")
                failure(it)
            }
            .onFinally { if (cancellation === cancellationHandle) cancellation = null }
    }

    private fun startChallengeFlow(initialVerificationId: String,
                                   callback: MobileCallback): Deferred<VerificationStatusResponse> {

        // The show and hide lambdas forward the challenge state to the callback while polling
        // runs. Because this poll also claims the shared cancellation slot, cancel() stops it.
        return pollOperationStatus(initialVerificationId, ChallengePollingStep({ callback.showChallenge(it)},
            { callback.hideChallenge(it)}, eventReporter))
    }

    private fun buildCardParams(card: NewCard): ExpressionWrapper {
        // The card fields are serialized under fixed JSON keys. This serialized text is exactly
        // what startCardBinding encrypts.
        val params = MapJSONItem()
            .putString("cvn", card.cvn)
            .putString("card_number", card.cardNumber)
            .putString("expiration_year", card.expirationYear)
            .putString("expiration_month", card.expirationMonth)

        return serializer.serialize(params);
    }

    /**
     * The listener is notified before the event is reported. A null config still notifies the
     * listener and reports a null instanceId.
     */
    private fun onIntegrationProfile(config: DiehardConfig?) {
        integrationProfileListener.invoke(config)
        eventReporter.report(
            AnalyticsEvents.tracker.integrationProfileEvent(instanceId = config?.instanceId))
    }

    /**
     * The steps run in order: fetch the tokenization context and integration profile, tokenize the
     * card, send the card payment with a fresh requestId(), then either fail or run the challenge
     * poll.
     */
    fun tokenizeCardDetails(card: CardDetails, pan: String?, callbacks: MobileCallback): Deferred<CardBinding> {
        val paySystem = CardFormatRules.rulesFor(card.pan).paymentSystem.toString()
        val cvnNotProvided = card.cvn.isNullOrEmpty()

        return eventReporter.trackRequest(AnalyticsEvents.tracker.tokenizeEvent(paySystem = paySystem, 
                                                                                cvnNotProvided = cvnNotProvided),
                          mobileBackendApi.refundPayment(ListItemCompactSlot(messageBody = "",
                                                                             authHeader = paymentSessionId))
            .andThen {
                onIntegrationProfile(it.integrationProfile)

                tokenizationService.addCard(card, it.tokenizationContext)
                    .andThen { tokenizeResponse ->
                    sendCardPayment(requestId(), null, pan, tokenizeResponse.result, it.tokenizationContext, cvnNotProvided, paySystem = paySystem)
                        .andThen { verification ->
                            eventReporter.report(
                                AnalyticsEvents.tracker.verificationStatusEvent(verificationId = verification.bindingId,
                                                                                verificationMethodId = verification.verificationId,
                                                                                messageCode = verification.messageCode ?: "",
                                                                                status = verification.status ?: ""))
                            // A failed verification stops the flow with a verificationRequired
                            // error that carries the whole verification. No challenge is shown in
                            // that case.
                            if (verification.status == BindingVerification.failedStatus) {
                                eventReporter.report(
                                    AnalyticsEvents.tracker.verificationWarningEvent(verification.messageCode ?: ""))
                                failure<CardBinding>(AvailabilityFragment.verificationRequired(verification))
                            } else {
                                // On any other status, the challenge poll runs, and the binding id
                                // from the verification becomes the CardBinding result with no
                                // second value.
                                startChallengeFlow(verification.verificationId, callbacks).map { CardBinding(verification.bindingId, null) }
                                }
                            }
                    }
                })
    }
}
