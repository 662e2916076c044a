/*
 * Sends payment SDK requests through one shared NetworkService, pairing each request type with the
 * mapper that parses its response and with a retry strategy. Each public method returns the
 * Deferred from NetworkService.execute, and two of them wrap it with retry or analytics handling.
 * The Builder companion assembles the interceptor chain, the expired-token handling and the
 * NetworkService that an instance depends on.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.ExpressionParser
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.InterceptingHandler
import com.yandex.xplat.common.JsonCodec
import com.yandex.xplat.common.Network2
import com.yandex.xplat.common.errorResult

internal open class PaymentApi constructor(
    private val networkService: NetworkService,
    private val eventReporter: EventReporter
) {
    /**
     * Passes retryOnce, as ten of the fourteen methods do; getPaymentStatus, cancelPayment,
     * checkPaymentV2 and deleteCard pass noRetry.
     */
    open fun createPayment(request: BindSbpTokenRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(
            request,
            { CreatePaymentResponse.map(it) },
            NetworkServiceRetryingStrategy.retryOnce
        )
    }

    /**
     * The inner call uses noRetry, so any repetition comes only from RetryUtils.executeWithRetry,
     * which gets the check_payment_v2 tag and the event reporter.
     */
    open fun checkPaymentV2(request: ChatDeleteAction): Deferred<ExpressionWrapper> {
        return RetryUtils.executeWithRetry("check_payment_v2", eventReporter) {
            networkService.execute(request, { PurchaseStatus.map(it) }, NetworkServiceRetryingStrategy.noRetry)
        }
    }

    open fun getPaymentStatus(request: CheckVerificationRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { VerificationResult.map(it) }, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun cancelPayment(request: VerificationCheckRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { PurchaseStatus.map(it) }, NetworkServiceRetryingStrategy.noRetry)
    }

    /**
     * Uses ExpressionParser.parse instead of a typed mapper, so the result is the response parsed
     * as a generic expression with no further mapping.
     */
    open fun confirmPayment(request: MigrationReporter): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { ExpressionParser.parse(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun refundPayment(request: ListItemCompactSlot): Deferred<ExpressionWrapper> {
        return networkService.execute(
            request,
            { RefundPaymentResponse.map(it) },
            NetworkServiceRetryingStrategy.retryOnce
        )
    }

    open fun getPaymentMethods(request: EndSlot): Deferred<ExpressionWrapper> {
        return networkService.execute(
            request,
            { MobilePaymentMethod.parser.map(it) },
            NetworkServiceRetryingStrategy.retryOnce
        )
    }

    open fun getBankCards(request: PaymentMethodsRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { CardResponse.parser.map(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun deleteCard(request: PaymentRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { StatusResponse.map(it) }, NetworkServiceRetryingStrategy.noRetry)
    }

    /**
     * Same mapper as deleteCard but with retryOnce, and it reports an analytics event on either
     * outcome.
     */
    open fun sendWithResultHandling(request: PaymentRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(
            request,
            { StatusResponse.map(it) },
            NetworkServiceRetryingStrategy.retryOnce
        ).onSuccess {
            eventReporter.report(AnalyticsEvents.create().logSuccess())
        }.onFailure {
            // The error message goes into the analytics event, then errorResult is built from the
            // same error as the lambda's value.
            eventReporter.report(AnalyticsEvents.create().logError(it.message))
            errorResult(it)
        }
    }

    open fun getOrderInfo(request: BenefitTitleAdapter): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { SubscriptionItem.parser.map(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun getSbpBanks(request: VerifyBindingRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(request, { SBPResponse.parser.map(it) }, NetworkServiceRetryingStrategy.retryOnce)
    }

    open fun getTokens(request: LightThemeAdapter): Deferred<ExpressionWrapper> {
        return networkService.execute(
            request,
            { TokenizationResponse.parser.map(it) },
            NetworkServiceRetryingStrategy.retryOnce
        )
    }

    open fun getCardBinInfo(request: CardBinInfoRequest): Deferred<ExpressionWrapper> {
        return networkService.execute(
            request,
            { CardBinInfoResponse.parser.map(it) },
            NetworkServiceRetryingStrategy.retryOnce
        )
    }

    companion object Builder {
        /**
         * The last six parameters have defaults: a CoverFragment reporter, an empty interceptor
         * list and null for the rest.
         */
        fun build(
            network: Network2,
            serializer: JsonCodec,
            serviceToken: String,
            authorizationService: AudioBookSummary,
            platform: ClientPlatform,
            version: String,
            testMode: Boolean,
            token: String?,
            deviceId: String?,
            persistentChat: PersistentChat?,
            serviceTokenExtra: String?,
            evsaNixVersion: String?,
            userAgent: String,
            eventReporter: EventReporter = CoverFragment(),
            networkInterceptors: MutableList<Interceptor> = mutableListOf(),
            sandboxUrl: String? = null,
            unknownOperationBubble: BubbleDecoratable? = null,
            appInfo: BackgroundAdapter2? = null,
            useSandbox: Boolean? = null
        ): PaymentApi {
            // The auth token is read through a lambda, so authorizationService is asked each time
            // the interceptor invokes it rather than once at build time.
            val serviceTokenInterceptor = ServiceTokenInterceptor(
                { authorizationService.getAuthToken() },
                serviceToken,
                serviceTokenExtra
            )
            val headersInterceptor = HeadersInterceptor(platform, version, evsaNixVersion)
            val paymentModeInterceptor = PaymentModeInterceptor(testMode, sandboxUrl, useSandbox)
            val authInterceptor = AuthInterceptor(token)
            val userAgentInterceptor = UserAgentInterceptor(userAgent)

            // Order is kept as given: these six fixed interceptors first, then the optional
            // unknown-operation, app-info and user-uuid ones in that order, then caller-supplied
            // networkInterceptors last.
            val interceptors = mutableListOf<Interceptor>(
                serviceTokenInterceptor,
                headersInterceptor,
                paymentModeInterceptor,
                authInterceptor,
                DeviceIdInterceptor(deviceId),
                userAgentInterceptor
            )

            // Each optional interceptor is added only when its argument is non-null.
            unknownOperationBubble?.let {
                interceptors.add(UnknownOperationError(it))
            }
            appInfo?.let {
                interceptors.add(AppInfoHeadersInterceptor(it))
            }

            persistentChat?.let {
                interceptors.add(UserUuidInterceptor({ it.uuid() }))
            }
            // Caller interceptors go after the built-in ones, and addAll keeps any duplicates.
            interceptors.addAll(networkInterceptors)

            val handler = InterceptingHandler(network, interceptors)
            // Refresh goes through authorizationService via a lambda, the same service that
            // supplies the token interceptor's value.
            val expiredTokenErrorHandler = ExpiredTokenErrorHandler({ authorizationService.refreshAuthToken() })
            // The eventReporter is passed only to PaymentApi, not to the network layer.
            val networkService = NetworkService(handler, serializer, expiredTokenErrorHandler)
            return PaymentApi(networkService, eventReporter)
        }
    }
}
