/*
 * Produces a factory for HttpRequestExecutor instances: each call of the returned function builds
 * a new executor whose host, headers and OkHttpClient come from the caller's lambdas. These values
 * are read again each time the executor asks for them rather than being captured once.
 */
package app.scenario

import app.log.LogSink
import mapiclient.HeadersProvider
import mapiclient.HostProvider
import mapiclient.HttpClientFactory
import okhttp3.OkHttpClient

object HttpClientProviderFactory {
    fun createMapiClientProvider(
        getMapiHost: () -> String,
        getHeaders: () -> List<Pair<String, String>>,
        getHttpClient: () -> OkHttpClient,
        maskHeaderValue: (String, String) -> String,
        logger: LogSink,
    ): () -> HttpRequestExecutor {
        fun provideMapiClient(): HttpRequestExecutor {
            return createMapiClient(
                maskHeaderValue = maskHeaderValue,
                logger = logger,
                hostProvider = { getMapiHost() },
                headersProvider = { getHeaders() },
                httpClientProvider = getHttpClient,
            )
        }
        // Returning a function reference lets callers create executors on demand.
        return ::provideMapiClient
    }

    private fun createMapiClient(
        maskHeaderValue: (String, String) -> String,
        logger: LogSink,
        hostProvider: () -> String,
        headersProvider: () -> List<Pair<String, String>>,
        httpClientProvider: () -> OkHttpClient,
    ): HttpRequestExecutor {
        // The plain lambdas are adapted to the suspend HostProvider and HeadersProvider
        // interfaces; only one headers provider is registered, and the client factory calls
        // getHttpClient on each use.
        return HttpRequestExecutor(
            hostProvider = object : HostProvider {
                override suspend fun getHost(): String {
                    return hostProvider()
                }
            },
            headersProviders = listOf(
                object : HeadersProvider {
                    override suspend fun getHeaders() = headersProvider()
                },
            ),
            httpClientFactory = HttpClientFactory { httpClientProvider() },
            maskHeaderValue = maskHeaderValue,
            logger = logger,
        )
    }
}
