/*
 * Builds the OkHttp client. It starts from the given builder's settings, or from a fresh builder
 * when none is given, then sets timeouts, protocols, interceptors and a bounded dispatcher.
 */
package app.http

import app.pay.components.NetworkDiagnostic
import com.yandex.plus.pay.common.api.network.NetworkLogging
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import logging2.PayLogger
import network.client.HttpClientFactory
import network.interceptors.OfflineModeInterceptor
import network.interceptors.OfflineModeProvider
import network.interceptors.UserAgentInterceptor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol

class OkHttpClientFactory(
    private val sdkVersion: String,
    private val logger: PayLogger,
    private val networkDiagnostic: NetworkDiagnostic,
    private val offlineModeProvider: OfflineModeProvider,
) : HttpClientFactory {

    override fun configure(builder: OkHttpClient.Builder?): OkHttpClient {
        // Building and calling newBuilder copies the caller's configuration, so the builder passed
        // in is not changed by the settings below.
        val client = (builder?.build()?.newBuilder() ?: OkHttpClient.Builder())
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .protocols(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
            .addInterceptor(LoggingInterceptor(logger))
            .addInterceptor(OfflineModeInterceptor(offlineModeProvider))
            .addNetworkInterceptor(UserAgentInterceptor("BelveRenSDK-$sdkVersion"))
            .addNetworkInterceptor(NetworkLogging.createLogger(logger))
            .addNetworkInterceptor(NetworkDiagnosticInterceptor(networkDiagnostic))

        val executorService = Executors.newCachedThreadPool()
        val dispatcher = Dispatcher(executorService).apply {
            // At most 32 calls run at once, and at most 8 per host; further calls wait in the
            // queue.
            maxRequests = 32
            maxRequestsPerHost = 8
        }

        return client.dispatcher(dispatcher).build()
    }

    private companion object {
        const val HTTP_TIMEOUT_SECONDS = 20L
    }
}
