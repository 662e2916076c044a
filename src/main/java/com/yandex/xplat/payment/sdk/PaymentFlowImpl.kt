/*
 * Drives one payment from loading methods to the final status. submitPaymentParams fetches the
 * available payment methods and caches the response, session id, public key, authentication flag
 * and processing mode, and every payment entry point later reads that cached state. Each entry
 * point builds a PurchaseRequest and sends one start request: to the mobile backend when the
 * processing type is "psp", otherwise to the diehard backend. It then polls payment status through
 * PollingLoop. The polling run keeps its CancellationHandle in a shared field so cancel() can stop
 * it, which means submitPaymentParams must succeed before any payment or CVN confirmation.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CancellationHandle
import com.yandex.xplat.common.CollectionBridge
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.Logger
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.PlatformInfo
import com.yandex.xplat.common.PollingDelay
import com.yandex.xplat.common.PollingLoop
import com.yandex.xplat.common.PollingOptions
import com.yandex.xplat.common.all
import com.yandex.xplat.common.isNullOrEmpty
import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved

/**
 * Объект содержит логику для управления потоком платежа.
 */
internal open class PaymentFlowImpl(
    private val payer: Owner,
    private val showSbpTokensFlag: ShowSbpTokensFlag,
    private val tokenPromise: Deferred,
    private val diehardBackendAPI: PaymentApiClient,
    private val mobileBackendAPI: PaymentApi,
    private val payBinding: BackgroundShapeValueAdapter,
    private val eventReporter: EventReporter,
    private val paymentEnvironment: Reporter,
    private val tokenizationService: CardBinder,
    private val pollingConfig: Timestamped,
    private val integrationProfileListener: (DiehardConfig?) -> Unit
) : BillingProcessing {
    /**
     * Response from the last successful submitPaymentParams. Its paymentId becomes the purchase
     * token of every later request, and while it is null resolveCardValues rejects with
     * noStoredResponse.
     */
    private var cachedResponse: ApiResponse3? = null
    /**
     * Copied from the token's secondaryToken in submitPaymentParams; startTokenBinding takes the
     * payBinding path only when this is non-null.
     */
    private var sessionId: String? = null
    /**
     * Handle of the polling run in progress, or null when none is running. cancel() uses it, and
     * runStatusPolling clears it when its own run ends.
     */
    private var cancellable: CancellationHandle? = null
    /**
     * Set from token.isPaymentToken before payment methods are requested. When true, an empty
     * token is rejected instead of resolving to an empty string.
     */
    private var isAuthenticated: Boolean = false
    /**
     * True only when the last response's processingType equals "psp". It chooses mobile-backend
     * requests over diehard ones in each flow and picks which polling branch runs.
     */
    private var sbpEnabled: Boolean = false
    /**
     * Public key from the last response. Card tokenization and CVN encryption dereference it with
     * !!, so those paths need a response that carried one.
     */
    private var publicKey: MapJSONItem? = null

    /**
     * Uses the explicit token and falls back to the payer's default. An empty result is rejected
     * with noToken when the session is authenticated or the payer has no owner id; otherwise it
     * resolves to "". Example: token null, default empty, not authenticated, owner id present
     * gives "".
     */
    private fun resolveToken(token: String?): Deferred {
        val actualToken = token ?: payer.defaultToken()

        if (isNullOrEmpty(actualToken)) {
            if (isAuthenticated || isNullOrEmpty(payer.ownerId())) {
                return rejected(ExternalError.noToken())
            }
            return resolved("")
        }

        return resolved(actualToken)
    }

    /**
     * Wraps the cached response in a Deferred so it can be combined with other asynchronous steps.
     * It rejects with noStoredResponse until submitPaymentParams has succeeded.
     */
    private fun getStoredResponse(): Deferred {
        val storedResponse = cachedResponse ?: return rejected(ExternalError.noStoredResponse())
        return resolved(storedResponse)
    }

    /**
     * Waits for both the stored response and the resolved token. Index 0 holds the response's
     * paymentId and index 1 holds the token, which is placed in the email field; sessionToken
     * copies the current sessionId.
     */
    private fun resolveCardValues(cardToken: String?): Deferred {
        return all(
            mutableListOf(
                getStoredResponse().map(ResponseToStringMapper),
                resolveToken(cardToken)
            )
        ).map { res ->
            PurchaseRequest(
                purchaseToken = res[0] as String,
                email = res[1] as String?,
                sessionToken = sessionId
            )
        }
    }

    /**
     * Sends the binding start request, then hands the purchase token to start3dsChallenge. In psp
     * mode only the purchase token and googlePayToken are sent, so paymentMethod is not forwarded.
     * Otherwise the diehard request carries the payer id, email, and paymentMethod as extraData.
     */
    private fun processBindingRequest(
        values: PurchaseRequest,
        googlePayToken: String?,
        paymentMethod: String?,
        callback: CardCallback,
        mobileCallback: MobileCallback
    ): Deferred {
        if (sbpEnabled) {
            val bookRequest = ChatNameResolver(
                paymentId = values.purchaseToken,
                googlePayToken = googlePayToken
            )
            return mobileBackendAPI.deleteCard(bookRequest).flatMap { _ ->
                start3dsChallenge(values.purchaseToken, callback, mobileCallback)
            }
        }

        val request = GooglePayRequest(
            payerId = payer.ownerId(),
            purchaseToken = values.purchaseToken,
            email = values.email,
            googlePayToken = googlePayToken,
            extraData = paymentMethod
        )
        return diehardBackendAPI.googlePay(request).flatMap { _ ->
            start3dsChallenge(values.purchaseToken, callback, mobileCallback)
        }
    }

    /**
     * Common path for stored-card payments, where every branch ends in start3dsChallenge with the
     * same purchase token. In psp mode a null or empty cvn sends a BindingRequest with
     * secondaryToken as its message. A present cvn is first encrypted with the public key and sent
     * as a BookMigrationRecord. Outside psp mode the diehard cardPayment request carries the raw
     * cvn.
     */
    private fun processCardRequest(
        cardId: String,
        cvn: String?,
        cardToken: String?,
        secondaryToken: String?,
        callback: CardCallback,
        mobileCallback: MobileCallback
    ): Deferred {
        return resolveCardValues(cardToken).flatMap { values: PurchaseRequest ->
            if (sbpEnabled) {
                // payWithToken always passes a null cvn, and payWithCard may pass "", so both land
                // in this branch in psp mode.
                if (cvn.isNullOrEmpty()) {
                    val bookRequest = BindingRequest(
                        purchaseToken = values.purchaseToken,
                        methodId = cardId,
                        message = secondaryToken
                    )

                    mobileBackendAPI.deleteCard(bookRequest).flatMap { _ ->
                        start3dsChallenge(values.purchaseToken, callback, mobileCallback)
                    }
                } else {
                    // The encryption result supplies both the order password (bindingToken) and
                    // the disambiguation session id (bindingId). The card id travels as
                    // secondaryToken.
                    tokenizationService.encrypt(cvn, publicKey!!).flatMap { tokenizeResponse ->
                        val bookRequest = BookMigrationRecord(
                            purchaseToken = values.purchaseToken,
                            orderPassword = tokenizeResponse.result.bindingToken,
                            publicKey = publicKey!!,
                            secondaryToken = cardId,
                            disambiguationSessionId = tokenizeResponse.result.bindingId
                        )

                        mobileBackendAPI.deleteCard(bookRequest).flatMap { _ ->
                            start3dsChallenge(values.purchaseToken, callback, mobileCallback)
                        }
                    }
                }
            } else {
                val request = CardPaymentRequest(
                    payerId = payer.ownerId(),
                    purchaseToken = values.purchaseToken,
                    email = values.email,
                    cardId = cardId,
                    cvn = cvn
                )
                diehardBackendAPI.cardPayment(request).flatMap { _ ->
                    start3dsChallenge(values.purchaseToken, callback, mobileCallback)
                }
            }
        }
    }

    /**
     * Runs PollingLoop over a status request, with the delay taken from pollingConfig.timestamp
     * and the attempt count from pollingConfig.value. The handler's checkResult then decides the
     * outcome. Outside psp mode it polls diehard checkPayment with sbpHandler; in psp mode it
     * polls checkPaymentV2 with paymentHandler.
     */
    private fun runStatusPolling(
        paymentId: String,
        sbpHandler: SbpPollingHandler,
        paymentHandler: PaymentPollingHandler
    ): Deferred {
        // A fresh handle is published before polling starts so cancel() can reach this run. The
        // same handle is passed into the polling options.
        val handle = CancellationHandle()
        cancellable = handle

        if (!sbpEnabled) {
            val flow = {
                diehardBackendAPI.checkPayment(
                    CheckPaymentRequest(paymentId = paymentId)
                )
            }

            return PollingLoop
                .run(
                    flow = flow,
                    function = { sbpHandler.toExpression(it) },
                    options = PollingOptions(
                        null,
                        delay = PollingDelay(pollingConfig.timestamp),
                        attempts = pollingConfig.value,
                        cancellation = handle
                    )
                )
                .flatMap { sbpHandler.checkResult(it) }
                .map {
                    // Success and failure are both reported, and the error is rejected again so
                    // callers still see the failure.
                    eventReporter.report(AnalyticsEvents.tracker.statusPollingSucceeded())
                    it
                }
                .catchError {
                    Logger.instance.log("Check status polling failed: ${it.message}")
                    eventReporter.report(AnalyticsEvents.tracker.statusPollingFailed(it.message))
                    rejected(it)
                }
                .ensure {
                    // Clears the field only if no later run has replaced it, so an older run
                    // finishing cannot drop a newer run's handle. After cancel() the field is
                    // already null and stays so.
                    if (cancellable === handle) cancellable = null
                }
        }

        val flow = {
            mobileBackendAPI.checkPaymentV2(
                ChatDeleteAction(paymentId = paymentId)
            )
        }
        return PollingLoop
            .run(
                flow = flow,
                function = { paymentHandler.toExpression(it) },
                options = PollingOptions(
                    null,
                    delay = PollingDelay(pollingConfig.timestamp),
                    attempts = pollingConfig.value,
                    cancellation = handle
                )
            )
            .flatMap { paymentHandler.checkResult(it) }
            .map {
                // Same reporting and rethrow as the non-psp branch.
                eventReporter.report(AnalyticsEvents.tracker.statusPollingSucceeded())
                it
            }
            .catchError {
                Logger.instance.log("Check status polling failed: ${it.message}")
                eventReporter.report(AnalyticsEvents.tracker.statusPollingFailed(it.message))
                rejected(it)
            }
            .ensure {
                // Same identity check as above, for the psp polling run.
                if (cancellable === handle) cancellable = null
            }
    }

    /**
     * Passes the diehard config, possibly null, to the integration listener first. It then reports
     * the result with its instance id, or null when there is no config.
     */
    private fun handlePaymentResult(payload: DiehardConfig?) {
        integrationProfileListener(payload)
        eventReporter.report(AnalyticsEvents.tracker.resultReceived(payload?.instanceId))
    }

    /**
     * Builds both handler sets for one purchase. runStatusPolling uses TimelineCallbacks outside
     * psp mode and ChallengePollingStep in psp mode. Challenge display and completion are reported
     * before the card callback is notified.
     */
    private fun start3dsChallenge(
        paymentId: String,
        callback: CardCallback,
        mobileCallback: MobileCallback
    ): Deferred {
        return runStatusPolling(
            paymentId = paymentId,
            sbpHandler = TimelineCallbacks(
                onChallenge = {
                    eventReporter.report(AnalyticsEvents.tracker.challengeShown())
                    callback.onRedirect(it)
                },
                onFinish = {
                    eventReporter.report(AnalyticsEvents.tracker.challengeFinished(it))
                    callback.onCompleted()
                },
                onMfaRequired = { callback.challengeRequired(it) },
                monitor = eventReporter
            ),
            paymentHandler = ChallengePollingStep(
                onMethodRequest = { mobileCallback.onChallengeInfo(it) },
                onChallengeType = { mobileCallback.onChallengeType(it) },
                monitor = eventReporter
            )
        )
    }

    /**
     * Like start3dsChallenge, except the non-psp handler is an SbpPollingStep driven by the
     * caller's strategy. It calls onQrcReady before reporting that the QR was shown.
     */
    private fun startSbpChallenge(
        paymentId: String,
        strategy: SbpPollingStrategy,
        callback: SbpCallback,
        mobileCallback: MobileCallback
    ): Deferred {
        return runStatusPolling(
            paymentId = paymentId,
            sbpHandler = SbpPollingStep(
                resolveStrategy = strategy,
                onChallenge = { url, qrId ->
                    callback.onQrcReady(url, qrId)
                    eventReporter.report(AnalyticsEvents.tracker.sbpQrShown())
                }
            ),
            paymentHandler = ChallengePollingStep(
                onMethodRequest = { mobileCallback.onChallengeInfo(it) },
                onChallengeType = { mobileCallback.onChallengeType(it) },
                monitor = eventReporter
            )
        )
    }

    /**
     * Reflects the last submitPaymentParams result and stays false before any has succeeded.
     */
    open fun isSbpEnabled(): Boolean {
        return sbpEnabled
    }

    /**
     * Starts a binding with an external token and hands the whole chain to trackAndWait with a
     * paymentStarted event. With a session token, the token is first bound through payBinding as
     * merchant id, using the session token as signature. The resulting binding id is then sent as
     * paymentMethod with no googlePayToken. Without a session token, the token itself is sent as
     * googlePayToken.
     */
    open fun startTokenBinding(
        token: String,
        cardToken: String?,
        callback: CardCallback,
        mobileCallback: MobileCallback
    ): Deferred {
        val telemetry = eventReporter.trackAndWait(
            AnalyticsEvents.tracker.paymentStarted(sbpEnabled),
            resolveCardValues(cardToken).flatMap { values: PurchaseRequest ->
                if (values.sessionToken != null) {
                    payBinding.bind(
                        merchantId = token,
                        signature = values.sessionToken
                    ).flatMap { section ->
                        processBindingRequest(
                            values = values,
                            googlePayToken = null,
                            paymentMethod = section.bindingId(),
                            callback = callback,
                            mobileCallback = mobileCallback
                        )
                    }
                } else {
                    processBindingRequest(
                        values = values,
                        googlePayToken = token,
                        paymentMethod = null,
                        callback = callback,
                        mobileCallback = mobileCallback
                    )
                }
            })

        return telemetry
    }

    override fun addNewCard(
        card: NewCard,
        token: String?,
        callback: CardCallback,
        mobileChallengeCallback: MobileCallback
    ): Deferred {
        // The payment system is derived from the PAN through CardFormatRules and is used only in
        // the analytics event.
        val type = CardFormatRules.forNumber(card.pan).paymentSystem.toString()
        val telemetry = eventReporter.trackAndWait(
            AnalyticsEvents.tracker.newCardPaymentStarted(
                holderName = card.holderName,
                sbpEnabled = sbpEnabled,
                paymentSystem = type,
                sdkCalculatedCvnEmpty = isNullOrEmpty(card.cvn)
            ),
            resolveCardValues(token).flatMap { values: PurchaseRequest ->
                if (sbpEnabled) {
                    // In psp mode the full card is tokenized with the public key. The holder is
                    // left null here, and the holder name is sent separately as secondaryId.
                    val cardInfo = CardDetails(
                        pan = card.pan,
                        expMonth = card.expirationMonth,
                        expYear = card.expirationYear,
                        holder = null,
                        securityCode = card.cvn
                    )
                    tokenizationService.tokenize(cardInfo, publicKey!!).flatMap { tokenizeResponse ->
                        val bookRequest = UserScopeBridge(
                            purchaseToken = values.purchaseToken,
                            tokenModel = tokenizeResponse.result.bindingId,
                            secondaryToken = tokenizeResponse.result.bindingToken,
                            publicKey = publicKey,
                            secondaryId = card.holderName
                        )

                        // Unlike the other start requests, this status is checked. Any status
                        // other than SUCCESS is reported with its message code, or an empty string
                        // when there is none. It is then rejected through
                        // ExternalError.fromResponse, so polling never starts.
                        mobileBackendAPI.deleteCard(bookRequest).flatMap { statusResponse ->
                            if (statusResponse.status != StatusResponse.SUCCESS) {
                                eventReporter.report(
                                    AnalyticsEvents.tracker.transactionStatus(
                                        statusResponse.messageCode ?: ""
                                    )
                                )
                                return@flatMap rejected(ExternalError.fromResponse(statusResponse))
                            } else {
                                start3dsChallenge(values.purchaseToken, callback, mobileChallengeCallback)
                            }
                        }
                    }
                } else {
                    // Outside psp mode the raw card data, including the holder name, goes directly
                    // to diehard supplyNewCard.
                    val request = SupplyNewCardRequest(
                        payerId = payer.ownerId(),
                        purchaseToken = values.purchaseToken,
                        email = values.email,
                        pan = card.pan,
                        expMonth = card.expirationMonth,
                        expYear = card.expirationYear,
                        securityCode = card.cvn,
                        holderName = card.holderName
                    )

                    diehardBackendAPI.supplyNewCard(request).flatMap { _ ->
                        start3dsChallenge(values.purchaseToken, callback, mobileChallengeCallback)
                    }
                }
            })

        return telemetry
    }

    override fun payWithToken(
        tokenId: String,
        cardToken: String?,
        secondaryToken: String?,
        callback: CardCallback,
        mobileChallengeCallback: MobileCallback
    ): Deferred {
        // The cvn passed on is always null, so in psp mode this always sends a BindingRequest
        // carrying secondaryToken.
        return eventReporter.trackAndWait(
            AnalyticsEvents.tracker.tokenPaymentStarted(tokenId, sbpEnabled),
            processCardRequest(
                cardId = tokenId,
                cvn = null,
                cardToken = cardToken,
                secondaryToken = secondaryToken,
                callback = callback,
                mobileCallback = mobileChallengeCallback
            )
        )
    }

    override fun payWithSbp(
        cardToken: String?,
        callback: SbpCallback,
        mobileCallback: MobileCallback
    ): Deferred {
        // Polling always uses the resolveOnSuccess strategy. psp mode sends NewSbpTokenRequest
        // through the mobile backend; otherwise diehard newSbpToken receives the payer id and
        // email.
        return eventReporter.trackAndWait(
            AnalyticsEvents.tracker.sbpPaymentStarted(sbpEnabled),
            resolveCardValues(cardToken).flatMap { values ->
                if (sbpEnabled) {
                    mobileBackendAPI.deleteCard(NewSbpTokenRequest(paymentId = values.purchaseToken))
                        .flatMap { _ ->
                            startSbpChallenge(
                                paymentId = values.purchaseToken,
                                strategy = SbpPollingStrategy.resolveOnSuccess,
                                callback = callback,
                                mobileCallback = mobileCallback
                            )
                        }
                } else {
                    diehardBackendAPI.newSbpToken(
                        NewSbpTokenRequest2(
                            payerId = payer.ownerId(),
                            purchaseToken = values.purchaseToken,
                            email = values.email
                        )
                    ).flatMap { _ ->
                        startSbpChallenge(
                            paymentId = values.purchaseToken,
                            strategy = SbpPollingStrategy.resolveOnSuccess,
                            callback = callback,
                            mobileCallback = mobileCallback
                        )
                    }
                }
            }
        )
    }

    /**
     * Does nothing when no polling run is active. Otherwise it reports, cancels, and clears the
     * field, so a second call is a no-op.
     */
    override fun cancel() {
        cancellable?.let {
            eventReporter.report(AnalyticsEvents.tracker.cancelled())
            it.cancel()
            cancellable = null
        }
    }

    /**
     * Encrypts the cvn and sends a BookMigrationRecord whatever sbpEnabled says. There is no
     * analytics event and no polling, and the result of sendWithResultHandling is returned as is.
     */
    override fun confirmCvn(methodId: String, cardToken: String?, cvn: String): Deferred {
        return resolveCardValues(cardToken).flatMap { values ->
            tokenizationService.encrypt(cvn, publicKey!!).flatMap { tokenizeResponse ->
                val bookRequest = BookMigrationRecord(
                    purchaseToken = values.purchaseToken,
                    orderPassword = tokenizeResponse.result.bindingToken,
                    publicKey = publicKey!!,
                    secondaryToken = methodId,
                    disambiguationSessionId = tokenizeResponse.result.bindingId
                )

                mobileBackendAPI.sendWithResultHandling(bookRequest)
            }
        }
    }

    /**
     * cvn is non-null, but an empty string still selects the no-CVN BindingRequest branch in psp
     * mode.
     */
    override fun payWithCard(
        cardId: String,
        cvn: String,
        cardToken: String?,
        secondaryToken: String?,
        callback: CardCallback,
        mobileChallengeCallback: MobileCallback
    ): Deferred {
        return eventReporter.trackAndWait(
            AnalyticsEvents.tracker.cardPaymentStarted(cardId, sbpEnabled),
            processCardRequest(
                cardId = cardId,
                cvn = cvn,
                cardToken = cardToken,
                secondaryToken = secondaryToken,
                callback = callback,
                mobileCallback = mobileChallengeCallback
            )
        )
    }

    /**
     * Loads payment methods and fills all cached state that the other flows depend on. It waits
     * for tokenPromise, so no request is made until the token arrives.
     */
    override fun submitPaymentParams(
        params: StringTriple,
        isSaved: Boolean,
        isRebind: Boolean
    ): Deferred {
        return tokenPromise
            .flatMap { token ->
                isAuthenticated = token.isPaymentToken
                // allowedAuthMethods receives payer.defaultToken().
                val methodsRequest = EndSlot(
                    paymentToken = token.token,
                    allowedAuthMethods = payer.defaultToken(),
                    allowSave = isSaved,
                    showSbpTokensFlag = showSbpTokensFlag,
                    paymentParams = params,
                    autobindingFlag = isRebind
                )

                eventReporter.trackAndWait(
                    AnalyticsEvents.tracker.bindingStarted(),
                    mobileBackendAPI.getPaymentMethods(methodsRequest).flatMap { response: ApiResponse3 ->
                        ServerEnvironment.setCurrent(response.environmentName)

                        paymentEnvironment.setPaymentId(response.paymentId)
                        paymentEnvironment.setMerchantId(response.merchantId)
                        // cardId is the first element of the card markup, or null when the markup
                        // or its card list is missing.
                        paymentEnvironment.setPaymentDetails(
                            orderSuid = response.orderId,
                            cardId = CollectionBridge.firstOrNull(response.paymethodMarkup?.card) as String?,
                            authInfo = response.authInfo
                        )
                        paymentEnvironment.setDeviceId(PlatformInfo.instance.id().toString())

                        // Cached state is written only on success, so a failed call leaves earlier
                        // values in place. Example: processingType "psp" gives sbpEnabled true;
                        // any other value, null included, gives false.
                        cachedResponse = response
                        sessionId = token.secondaryToken
                        sbpEnabled = response.processingType == "psp"
                        publicKey = response.publicKey

                        // The listener is notified after the cached fields are updated, so a flow
                        // started from it already sees the new mode and key.
                        handlePaymentResult(response.diehardConfig)

                        return@flatMap resolved(response)
                    }
                )
            }
    }

    /**
     * QR flow with the caller's strategy. psp mode sends an SbpQrRequest through the mobile
     * backend; otherwise diehard sbpQrPayment receives the payer id and email. Both then poll
     * through startSbpChallenge.
     */
    override fun startSbpPolling(
        strategy: SbpPollingStrategy,
        cardToken: String?,
        callback: SbpCallback,
        mobileChallengeCallback: MobileCallback
    ): Deferred {
        return eventReporter.trackAndWait(
            AnalyticsEvents.tracker.sbpQrPaymentStarted(sbpEnabled),
            resolveCardValues(cardToken).flatMap { values: PurchaseRequest ->
                if (sbpEnabled) {
                    val bookRequest = SbpQrRequest(
                        paymentId = values.purchaseToken,
                    )
                    mobileBackendAPI.deleteCard(bookRequest)
                        .flatMap { _ ->
                            startSbpChallenge(
                                paymentId = values.purchaseToken,
                                strategy = strategy,
                                callback = callback,
                                mobileCallback = mobileChallengeCallback
                            )
                        }
                } else {
                    val request = SbpQrPaymentRequest(
                        payerId = payer.ownerId(),
                        purchaseToken = values.purchaseToken,
                        email = values.email
                    )
                    diehardBackendAPI.sbpQrPayment(request)
                        .flatMap {
                            startSbpChallenge(
                                paymentId = values.purchaseToken,
                                strategy = strategy,
                                callback = callback,
                                mobileCallback = mobileChallengeCallback
                            )
                        }
                }
            }
        )
    }

    /**
     * Maps the cached response to its paymentId, which resolveCardValues uses as the purchase
     * token of each request.
     */
    private object ResponseToStringMapper : (ApiResponse3) -> String {
        override fun invoke(response: ApiResponse3): String {
            return response.paymentId
        }
    }
}
