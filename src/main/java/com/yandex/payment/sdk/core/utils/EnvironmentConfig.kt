/*
 * Maps a PaymentSdkEnvironment to the key resource, endpoints and timing values the SDK uses. Each
 * property switches on the environment with an exhaustive when, so adding an enum case forces
 * every property to handle it. Only the API URL depends on outside state. The lambda from
 * createApiUrlProvider reads the mutable serverConfig and the global ServerEnvironment each time
 * it runs, so assigning serverConfig after the provider is handed out still takes effect.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.payment.sdk.core.R
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.xplat.payment.sdk.DiehardConfig
import com.yandex.xplat.payment.sdk.ServerEnvironment
import java.net.URL

internal class EnvironmentConfig(
    val environment: PaymentSdkEnvironment
) {

    /**
     * Computed once at construction, unlike the getter-backed properties below. TESTING,
     * CROWDTESTING and MIMINOTESTING share the debug key, LOCALTESTING has its own, and PRODUCTION
     * gets the release key.
     */
    internal val keyResId = when (environment) {
        PaymentSdkEnvironment.TESTING -> R.raw.paymentsdk_bindings_key_debug
        PaymentSdkEnvironment.LOCALTESTING -> R.raw.paymentsdk_bindings_key_localdebug
        PaymentSdkEnvironment.CROWDTESTING -> R.raw.paymentsdk_bindings_key_debug
        PaymentSdkEnvironment.MIMINOTESTING -> R.raw.paymentsdk_bindings_key_debug
        PaymentSdkEnvironment.PRODUCTION -> R.raw.paymentsdk_bindings_key_release
    }

    /**
     * Null until assigned. Only the TESTING branch and the non-sandbox PRODUCTION branch of the
     * API URL read it, and both fall back to built-in URLs when it or its apiUrl is null.
     */
    internal var serverConfig: DiehardConfig? = null

    // The server config is read on every call, so later updates are picked up.
    internal fun createApiUrlProvider(): (() -> URL) = {
        when (environment) {
            PaymentSdkEnvironment.TESTING -> {
                // A malformed apiUrl makes URL's constructor throw MalformedURLException when the
                // provider is invoked, not when serverConfig is assigned.
                val url = serverConfig?.apiUrl ?: "https://pci-test.payments.example/api/"
                URL(url)
            }
            PaymentSdkEnvironment.LOCALTESTING -> URL("http://127.0.0.1:8080/diehard/api/")
            PaymentSdkEnvironment.CROWDTESTING -> URL("https://pci-crowdtest.payments.example/api/")
            // Same base URL as the TESTING fallback, but serverConfig is ignored here.
            PaymentSdkEnvironment.MIMINOTESTING -> URL("https://pci-test.payments.example/api/")
            PaymentSdkEnvironment.PRODUCTION -> {
                // The sandbox server environment talks to the mock backend.
                if (ServerEnvironment.current == ServerEnvironment.getSandbox()) {
                    URL("https://pci-mock.payments.example:8043/api/")
                } else {
                    // Reached only outside sandbox, so serverConfig.apiUrl can override the
                    // production URL but never the mock one.
                    val url = serverConfig?.apiUrl ?: "https://pci.payments.example/api/"
                    URL(url)
                }
            }
        }
    }

    internal val clientId: String
        get() = "00000000-0000-0000-0000-000000000000"

    /**
     * Re-evaluated on every access. Its values match mobPaymentBaseUrl in every environment except
     * LOCALTESTING, where the path differs.
     */
    internal val nspkBaseUrl: String
        get() = when (environment) {
            PaymentSdkEnvironment.TESTING -> "https://mobpayment-test.payments.example/"
            PaymentSdkEnvironment.LOCALTESTING -> "http://127.0.0.1:8080/nspk/"
            PaymentSdkEnvironment.CROWDTESTING -> "https://mobpayment-crowdtest.payments.example/"
            PaymentSdkEnvironment.MIMINOTESTING -> "https://mobpayment-mimino.payments.example/"
            PaymentSdkEnvironment.PRODUCTION -> "https://mobpayment.payments.example/"
        }

    internal val mobPaymentBaseUrl: String
        get() = when (environment) {
            PaymentSdkEnvironment.TESTING -> "https://mobpayment-test.payments.example/"
            PaymentSdkEnvironment.LOCALTESTING -> "http://127.0.0.1:8080/mobpayment/"
            PaymentSdkEnvironment.CROWDTESTING -> "https://mobpayment-crowdtest.payments.example/"
            PaymentSdkEnvironment.MIMINOTESTING -> "https://mobpayment-mimino.payments.example/"
            PaymentSdkEnvironment.PRODUCTION -> "https://mobpayment.payments.example/"
        }

    /**
     * One value for every environment. The grouped branch keeps the when exhaustive, so a new
     * environment must still be listed explicitly.
     */
    internal val httpTimeoutMillis: Long
        get() = when (environment) {
            PaymentSdkEnvironment.TESTING,
            PaymentSdkEnvironment.LOCALTESTING,
            PaymentSdkEnvironment.CROWDTESTING,
            PaymentSdkEnvironment.MIMINOTESTING,
            PaymentSdkEnvironment.PRODUCTION,
            -> 1000L
        }

    internal val defaultDelayMillis: Long
        get() = when (environment) {
            PaymentSdkEnvironment.TESTING,
            PaymentSdkEnvironment.LOCALTESTING,
            PaymentSdkEnvironment.CROWDTESTING,
            PaymentSdkEnvironment.MIMINOTESTING,
            PaymentSdkEnvironment.PRODUCTION,
            -> 0L
        }

    internal val rendererUrl: String
        get() = when (environment) {
            PaymentSdkEnvironment.TESTING -> "https://renderer-test.payments.example/api/"
            PaymentSdkEnvironment.LOCALTESTING -> "http://127.0.0.1:8080/api/"
            PaymentSdkEnvironment.CROWDTESTING -> "https://renderer-test.payments.example/api/"
            // MIMINOTESTING shares the production renderer, unlike its API and mobile payment
            // hosts.
            PaymentSdkEnvironment.MIMINOTESTING -> "https://renderer.payments.example/api/"
            PaymentSdkEnvironment.PRODUCTION -> "https://renderer.payments.example/api/"
        }

    /**
     * True for every environment except PRODUCTION.
     */
    internal val isTestEnvironment: Boolean
        get() = when (environment) {
            PaymentSdkEnvironment.TESTING,
            PaymentSdkEnvironment.LOCALTESTING,
            PaymentSdkEnvironment.CROWDTESTING,
            PaymentSdkEnvironment.MIMINOTESTING,
            -> true
            PaymentSdkEnvironment.PRODUCTION -> false
        }

    companion object

}
