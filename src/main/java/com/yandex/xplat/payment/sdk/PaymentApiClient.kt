/*
 * Sends the payment SDK's backend requests and turns their replies into typed responses. Each
 * public method wraps one NetworkService.execute call in PaymentEventTracker.withEventReporting,
 * passing an event name, the request, the parser for its reply and the noRetry strategy.
 * ClientFactory.create builds the stack beneath: it assembles the interceptor list, wraps the
 * network in an InterceptingHandler, and gives that handler, the serializer and a
 * PaymentRetryPolicy to the NetworkService the client then holds.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.InterceptingHandler
import com.yandex.xplat.common.JsonCodec
import com.yandex.xplat.common.Network2
import com.yandex.xplat.common.concatLists

/**
 * Every method is open, so a subclass can replace a single call. The client keeps no state beyond
 * the service and reporter it is built with.
 */
open class PaymentApiClient(
    private val networkService: NetworkService,
    private val eventReporter: EventReporter
) {
    /**
     * The string is the event name reported for this call, and each method passes its own name.
     */
    open fun tokenize(request: TokenizeRequest) = PaymentEventTracker.withEventReporting("tokenize", eventReporter) {
        networkService.execute(request, TokenizeResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun bindNewCard(request: BindCardRequest) = PaymentEventTracker.withEventReporting("bind_new_card", eventReporter) {
        networkService.execute(request, PaymentMethodResponse.Parser::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    /**
     * Takes the same CheckPaymentRequest type as checkBindingPayment, but reads the reply as
     * ChallengePaymentResponse and reports under check_payment.
     */
    open fun checkPayment(request: CheckPaymentRequest) = PaymentEventTracker.withEventReporting("check_payment", eventReporter) {
        networkService.execute(request, ChallengePaymentResponse.Parser::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    /**
     * Same request type as checkPayment, but the reply is read as PaymentDetailsResponse.
     */
    open fun checkBindingPayment(request: CheckPaymentRequest) = PaymentEventTracker.withEventReporting("check_binding_payment", eventReporter) {
        networkService.execute(request, PaymentDetailsResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun bindGooglePayToken(request: BindGooglePayTokenRequest) = PaymentEventTracker.withEventReporting("bind_google_pay_token", eventReporter) {
        networkService.execute(request, PaymentMethodStatus.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    /**
     * This method and the four supply methods after it all parse their reply with
     * BindingStatusResponse. They differ only in request type and event name.
     */
    open fun supplyGooglePay(request: GooglePayRequest) = PaymentEventTracker.withEventReporting("supply_google_pay", eventReporter) {
        networkService.execute(request, BindingStatusResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun supplyNewCard(request: SupplyNewCardRequest) = PaymentEventTracker.withEventReporting("supply_new_card", eventReporter) {
        networkService.execute(request, BindingStatusResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun supplySbpPay(request: SbpQrPaymentRequest) = PaymentEventTracker.withEventReporting("supply_sbp_pay", eventReporter) {
        networkService.execute(request, BindingStatusResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun supplyNewSbpPay(request: NewSbpTokenRequest2) = PaymentEventTracker.withEventReporting("supply_new_sbp_pay", eventReporter) {
        networkService.execute(request, BindingStatusResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun supplyStoredMethod(request: CardPaymentRequest) = PaymentEventTracker.withEventReporting("supply_stored_method", eventReporter) {
        networkService.execute(request, BindingStatusResponse.Companion::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun unbindCard(request: UnbindCardRequest) = PaymentEventTracker.withEventReporting("unbind_card", eventReporter) {
        networkService.execute(request, UnbindResponseParser::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    open fun newCardBinding(request: NewCardBindingRequest) = PaymentEventTracker.withEventReporting("new_card_binding", eventReporter) {
        networkService.execute(request, BindingResponse::fromJsonItem, NetworkServiceRetryingStrategy.noRetry)
    }

    companion object ClientFactory {
        fun create(
            network: Network2,
            serializer: JsonCodec,
            token: String?,
            deviceId: String?,
            eventReporter: EventReporter,
            userAgent: String,
            taskProvider: TaskProvider?,
            networkInterceptors: List<Interceptor>
        ): PaymentApiClient {
            // The built-in interceptors come first in this order. A null token or device id is
            // still passed on to its interceptor.
            val interceptors = mutableListOf<Interceptor>(
                AuthInterceptor(token),
                DeviceIdInterceptor(deviceId),
                UserAgentInterceptor(userAgent)
            )
            // The authorization interceptor is added only when a task provider is given. It
            // receives a lambda, so provide() is not called here but each time the interceptor
            // invokes it.
            if (taskProvider != null) {
                interceptors.add(AuthorizationInterceptor {taskProvider.provide()})
            }
            // Caller-supplied interceptors are appended after the built-in ones, so they come last
            // in the list.
            val handler = InterceptingHandler(network, concatLists(interceptors, networkInterceptors))
            val retryPolicy = PaymentRetryPolicy()
            // The service gets PaymentRetryPolicy here, while each client method passes the
            // noRetry strategy per call.
            val networkService = NetworkService(handler, serializer, retryPolicy)
            return PaymentApiClient(networkService, eventReporter)
        }
    }
}
