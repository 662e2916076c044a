/*
 * Assembles OkHttp client builders from shared interceptors and gives Retrofit builders their base
 * URLs for dependency injection. Each client provider starts from a new OkHttpClient.Builder or,
 * for the downloader, from an injected no-logs builder. It may apply the configured call timeout
 * and then adds interceptors. OkHttp runs application interceptors in the order they were added,
 * so earlier ones see the request first and the response last. The private helpers at the bottom
 * hold the interceptor logic, and the public factory methods wrap them as Interceptor instances.
 */
package app.network

import android.net.ConnectivityManager
import app.config.TimeoutConfigProvider
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.enpoint.Endpoint
import com.ralvovio.plugins.network.okhttp.PlutoOkhttpInterceptor
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import app.error2.GoneException
import app.error2.NoNetworkException
import network.utils.NetworkUtils
import network.utils.ResponseBodyUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Provides the OkHttp client builders with their interceptor chains
 * and the Retrofit builders with their base REST URLs.
 */
interface ClientModule {

    /**
     * Utils for building Retrofit clients
     */
    companion object ClientProviders {

        /**
         * Fixed to the production endpoint once the companion initializes, unlike currentRestUrl,
         * which follows the endpoint held in TestHacks.
         */
        private val oldRestUrl = Endpoint.PROD.oldRest
        /**
         * Shared by every chain that logs requests; messages are forwarded only while the logger's
         * current level lets DEBUG through.
         */
        private val loggingInterceptor = HttpLoggingInterceptor { message ->
            if (Logger.Priority.DEBUG >= Logger.currentLevel()) {
                Logger.log(Logger.Priority.DEBUG, "Retrofit", message, null)
            }
        }.setLevel(HttpLoggingInterceptor.Level.BODY)

        /**
         * Reads the timeout config at provision time, so later config changes affect only builders
         * provided afterwards; callTimeout bounds the whole call, including reading the body.
         */
        private fun applyTimeouts(builder: OkHttpClient.Builder, timeoutManager: TimeoutConfigProvider): OkHttpClient.Builder =
            builder.callTimeout(timeoutManager.getTimeoutConfig().globalTimeoutMs, TimeUnit.MILLISECONDS)

        /**
         * Throws before the request is sent, so interceptors added after it never run for an
         * offline call.
         */
        fun connectivityGuard(connectivityManager: ConnectivityManager) =
            Interceptor { chain -> connectivityIntercept(connectivityManager, chain) }

        fun errorLoggingInterceptor() = Interceptor { chain ->
            logFailedResponse(chain)
        }

        fun requestLoggingInterceptor() = Interceptor { chain ->
            logRequest(chain)
        }

        private fun gone410Interceptor() = Interceptor { chain -> intercept410(chain) }

        /**
         * The base Retrofit builder provider is unscoped, so this method and
         * provideApiGatewayRetrofit each get their own builder and their baseUrl calls do not
         * overwrite each other.
         */
        @Provides
        @Singleton
        fun provideOldRestRetrofit(
            @Named("base-retrofit-builder") builder: Retrofit.Builder
        ): Retrofit.Builder = builder
                .baseUrl(oldRestUrl)

        /**
         * Singleton, so the TestHacks endpoint is read only once, when this builder is first
         * requested.
         */
        @Provides
        @Singleton
        @Named("api-gateway")
        fun provideApiGatewayRetrofit(
            @Named("base-retrofit-builder") builder: Retrofit.Builder
        ): Retrofit.Builder = builder
                .baseUrl(currentRestUrl())

        /**
         * Applies no timeouts, no 410 check and no error tracking; request logging comes before
         * the connectivity guard, so offline requests are still logged.
         */
        @Provides
        @Named("xiva")
        fun provideXivaClient(connectivityManager: ConnectivityManager): OkHttpClient.Builder = OkHttpClient.Builder()
                .addInterceptor(requestLoggingInterceptor())
                .addInterceptor(connectivityGuard(connectivityManager))
                .addInterceptor(PlutoOkhttpInterceptor)

        /**
         * Unscoped, so each injection gets a new builder, and NetworkModule and
         * provideDownloaderClient extend separate copies. The 410 check sits outside the endpoint,
         * credential and token interceptors, so it sees the responses they return.
         */
        @Provides
        @Named("no-logs-new-instance")
        fun provideNoLogsClient(
            connectivityManager: ConnectivityManager,
            testingEndpointInterceptor: Interceptor,
            credentialsInterceptor: Interceptor,
            authTokenInterceptor: Interceptor,
            timeoutManager: TimeoutConfigProvider
        ): OkHttpClient.Builder = applyTimeouts(OkHttpClient.Builder(), timeoutManager)
                .addInterceptor(connectivityGuard(connectivityManager))
                .addInterceptor(gone410Interceptor())
                .addInterceptor(testingEndpointInterceptor)
                .addInterceptor(credentialsInterceptor)
                .addInterceptor(authTokenInterceptor)
                .addInterceptor(errorLoggingInterceptor())
                .addInterceptor(PlutoOkhttpInterceptor)

        /**
         * Has no connectivity guard, so offline calls fail inside OkHttp instead of with
         * NoNetworkException.
         */
        @Provides
        @Named("testing-aware-ok-http-builder")
        fun provideTestingAwareClient(
            testingEndpointInterceptor: Interceptor,
            timeoutManager: TimeoutConfigProvider
        ): OkHttpClient.Builder = applyTimeouts(OkHttpClient.Builder(), timeoutManager)
                .addInterceptor(testingEndpointInterceptor)

        /**
         * The no-logs chain and its call timeout still apply; the call timeout still caps the
         * whole download when the connect and read limits are longer.
         */
        @Provides
        @Named("downloader-ok-http-builder")
        fun provideDownloaderClient(
            timeoutManager: TimeoutConfigProvider,
            @Named("no-logs-new-instance") builder: OkHttpClient.Builder
        ): OkHttpClient.Builder = builder
            .connectTimeout(timeoutManager.getTimeoutConfig().download.connectMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutManager.getTimeoutConfig().download.readMs, TimeUnit.MILLISECONDS)

        /**
         * Request logging is added last, so it logs the request as the earlier interceptors left
         * it, and only after the connectivity guard has passed.
         */
        @Provides
        @Named("graphql")
        fun provideGraphqlClient(
            connectivityManager: ConnectivityManager,
            testingEndpointInterceptor: Interceptor,
            credentialsInterceptor: Interceptor,
            timeoutManager: TimeoutConfigProvider
        ): OkHttpClient.Builder = applyTimeouts(OkHttpClient.Builder(), timeoutManager)
                .addInterceptor(connectivityGuard(connectivityManager))
                .addInterceptor(testingEndpointInterceptor)
                .addInterceptor(credentialsInterceptor)
                .addInterceptor(errorLoggingInterceptor())
                .addInterceptor(PlutoOkhttpInterceptor)
                .addInterceptor(requestLoggingInterceptor())

        private fun intercept410(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // A 410 becomes GoneException, so callers never receive that response; every other
            // status passes through unchanged.
            if (response.code == 410) {
                throw GoneException
            }
            return response
        }

        private fun connectivityIntercept(
            connectivityManager: ConnectivityManager,
            chain: Interceptor.Chain
        ): Response {
            // Checked per call, so connectivity is sampled when each request starts.
            if (!NetworkUtils.isConnected(connectivityManager)) {
                throw NoNetworkException()
            }
            return chain.proceed(chain.request())
        }

        private fun logFailedResponse(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (!response.isSuccessful) {
                val errorMessage = ResponseBodyUtils.describeRequest(response.request)
                // peekBody copies at most 2,000 bytes without consuming the body, so the caller
                // can still read all of it; a read failure gives null and does not fail the call.
                val peekedBody = runCatching {
                    response.peekBody(2_000)
                        .string()
                }.getOrNull()
                // Only JSON bodies are reported
                val normalizedPeek = peekedBody?.takeIf { it.startsWith("{") }
                // Example: a 503 with an HTML body is reported with a null body, while a 400 with
                // body {"error":"x"} passes the peeked text.
                AppAnalytics.trackHttpError(
                    response.code,
                    response.request.url.toString(),
                    normalizedPeek,
                    response.header("X-Request-Id"),
                    errorMessage
                )
            }
            return response
        }

        /**
         * Decides for each request whether the BODY-level logger may read the request body.
         */
        private fun logRequest(chain: Interceptor.Chain): Response {
            val requestBody = chain.request().body
            // A missing body counts as 0. OkHttp reports an unknown length as -1, which is below
            // the limit, so such bodies are still logged.
            val bodyLength = requestBody?.contentLength() ?: 0L
            val bodyContentType = requestBody?.contentType()?.type
            // Example: a 2,000,000-byte JSON body or any multipart/form-data upload gets only the
            // notice, while a 500-byte JSON body goes through the body logger.
            return if (
                bodyLength > 1_000_000 ||
                bodyContentType == "multipart"
            ) {
                if (Logger.Priority.DEBUG >= Logger.currentLevel()) {
                    Logger.log(
                        Logger.Priority.DEBUG,
                        "Retrofit",
                        "Can not log request with url ${chain.request()
                            .url}, its binary or too large.",
                        null
                    )
                }
                chain.proceed(chain.request())
            } else {
                loggingInterceptor.intercept(chain)
            }
        }

        private fun currentRestUrl(): String {
            return TestHacks.endpoint.newRest
        }
    }
}
