/*
 * Builds the SDK's three network clients: a payment API client, a payment session and a merchant
 * session. Each builder makes its own network and service configs and wires request start and
 * finish callbacks into the event reporter. It then hands these to the matching library factory,
 * together with the caller's interceptor and a request-id interceptor. The first two builders also
 * get a retry interceptor and a fresh token source each, while the merchant session gets neither.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.common.Interceptor
import com.yandex.xplat.common.MoshiJsonCodec
import com.yandex.xplat.common.NetworkConfig
import com.yandex.xplat.common.ServiceConfig
import com.yandex.xplat.common.SslContextCreatorFactory
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.ClientPlatform
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.NetworkClient
import com.yandex.xplat.payment.sdk.PaymentApi
import com.yandex.xplat.payment.sdk.PaymentApiClient
import com.yandex.xplat.payment.sdk.TaskProvider
import io.appmetrica.analytics.AppMetrica
import java.net.URL

/**
 * Every call returns a new source, so the client and the session built here each keep their own
 * exchanged-token cache.
 */
internal fun createTokenProvider(
    context: Context,
    payer: Payer,
    tokenRequired: Boolean,
    debug: Boolean,
    eventReporter: EventReporter
): TaskProvider {
    return OAuthTokenSource(context, payer, tokenRequired, debug, eventReporter)
}

internal fun createPaymentClient(
    config: EnvironmentConfig,
    sdkId: String?,
    consoleLoggingMode: ConsoleLoggingMode,
    sdkVersion: String?,
    eventReporter: EventReporter,
    networkInterceptor: Interceptor,
    context: Context,
    payer: Payer,
    tokenRequired: Boolean,
    userAgent: String
): PaymentApiClient {
    // Console logging depends on the chosen environment, and the SSL factory receives true only
    // when the environment is TESTING.
    val networkConfig = NetworkConfig(
        enableConsoleLogging = consoleLoggingMode.isConsoleLoggingEnabled(config.environment),
        sslContext = SslContextCreatorFactory.create(config.environment == PaymentSdkEnvironment.TESTING),
        interceptors = listOf(RetryInterceptor()),
        proxy = DefaultHttpClientConfigurator.stethoProxy(),
        null
    )
    val serviceConfig = ServiceConfig(
        baseUrlProvider = config.createApiUrlProvider(),
        networkConfig = networkConfig,
        jsonParser = MoshiJsonCodec(),
        startReporter = { path, requestId, traceparent, host ->
            eventReporter.report(AnalyticsEvents.tracker.createEvent(path, traceparent, requestId, host))
        },
        finishReporter = { path, success, requestId, traceparent, host, duration, retryCount ->
            eventReporter.report(
                AnalyticsEvents.tracker.createTimedEvent(path, traceparent, requestId, host, duration, retryCount).run {
                    // The timed event is marked successful or failed from the flag the network
                    // layer passes to the finish callback.
                    if (success) withSuccess() else withFailure()
                }
            )
        })
    return PaymentApiClient.create(
        config = serviceConfig,
        jsonCodec = MoshiJsonCodec(),
        sdkId = sdkId,
        sdkVersion = sdkVersion,
        eventReporter = eventReporter,
        userAgent = userAgent,
        tokenSource = createTokenProvider(context, payer, tokenRequired, config.environment.isDebug(), eventReporter),
        additionalHeaders = mutableListOf(networkInterceptor, RequestIdInterceptor())
    )
}

internal fun createPaymentSession(
    context: Context,
    payer: Payer,
    merchant: Merchant,
    tokenRequired: Boolean,
    isSdkFlow: Boolean,
    sessionId: String?,
    config: EnvironmentConfig,
    consoleLoggingMode: ConsoleLoggingMode,
    sdkVersion: String?,
    eventReporter: EventReporter,
    networkInterceptor: Interceptor,
    orderId: String?,
    userAgent: String
): PaymentApi {
    // The init event is reported before any config is built, so it is sent even if building the
    // session later throws.
    eventReporter.report(AnalyticsEvents.tracker.initEvent(orderId))
    val networkConfig = NetworkConfig(
        enableConsoleLogging = consoleLoggingMode.isConsoleLoggingEnabled(config.environment),
        sslContext = SslContextCreatorFactory.create(config.environment == PaymentSdkEnvironment.TESTING),
        interceptors = listOf(RetryInterceptor()),
        proxy = DefaultHttpClientConfigurator.stethoProxy(),
        null
    )
    val serviceConfig = ServiceConfig(
        baseUrlProvider = URL(config.mobPaymentBaseUrl),
        networkConfig = networkConfig,
        jsonParser = MoshiJsonCodec(),
        startReporter = { path, requestId, traceparent, host ->
            eventReporter.report(AnalyticsEvents.tracker.createEvent(path, traceparent, requestId, host))
        },
        finishReporter = { path: String, success: Boolean, requestId: String, traceparent: String, host: String, duration: Long, retryCount: Int ->
            eventReporter.report(
                AnalyticsEvents.tracker.createTimedEvent(path, traceparent, requestId, host, duration, retryCount).run {
                    if (success) withSuccess() else withFailure()
                }
            )
        })

    return PaymentApi.builder.build(
        serviceConfig,
        jsonCodec = MoshiJsonCodec(),
        merchantId = merchant.merchantId,
        authTokenProvider = createTokenProvider(context, payer, tokenRequired, config.environment.isDebug(), eventReporter),
        platform = ClientPlatform.android,
        clientAppVersion = "6.24.1",
        isSdkFlow = isSdkFlow,
        preset = sessionId,
        sdkVersion = sdkVersion,
        uuid = AppMetricaUuidProvider(context),
        deviceId = AppMetrica.getDeviceId(context.applicationContext),
        operatingSystemVersion = null,
        userAgent = userAgent,
        eventReporter = eventReporter,
        additionalHeaders = mutableListOf(networkInterceptor, RequestIdInterceptor()),
        orderId = orderId,
        decorator = deviceInfo(),
        background = appInfo(context.applicationContext)
    )
}

internal fun createMerchantSession(
    merchant: Merchant,
    config: EnvironmentConfig,
    consoleLoggingMode: ConsoleLoggingMode,
    networkInterceptor: Interceptor,
    context: Context,
    eventReporter: EventReporter,
    userAgent: String
): NetworkClient {
    val networkConfig = NetworkConfig(
        enableConsoleLogging = consoleLoggingMode.isConsoleLoggingEnabled(config.environment),
        sslContext = SslContextCreatorFactory.create(config.environment == PaymentSdkEnvironment.TESTING),
        interceptors = emptyList(),
        proxy = DefaultHttpClientConfigurator.stethoProxy(),
        null
    )
    val serviceConfig = ServiceConfig(
        baseUrlProvider = URL(config.nspkBaseUrl),
        networkConfig = networkConfig,
        jsonParser = MoshiJsonCodec(),
        startReporter = { path, requestId, traceparent, host ->
            eventReporter.report(AnalyticsEvents.tracker.createEvent(path, traceparent, requestId, host))
        },
        finishReporter = { path, success, requestId, traceparent, host, duration, retryCount ->
            eventReporter.report(
                    AnalyticsEvents.tracker.createTimedEvent(path, traceparent, requestId, host, duration, retryCount).run {
                        if (success) withSuccess() else withFailure()
                    }
            )
        })
    return NetworkClient.create(
        config = serviceConfig,
        jsonCodec = MoshiJsonCodec(),
        platform = ClientPlatform.android,
        clientAppVersion = "6.24.1",
        merchantId = merchant.merchantId,
        userAgent = userAgent,
        additionalHeaders = mutableListOf(networkInterceptor, RequestIdInterceptor())
    )
}
