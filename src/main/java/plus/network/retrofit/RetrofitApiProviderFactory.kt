/*
 * Implements HttpClientFactory by building a RetrofitApiProvider from the stored settings each
 * time a client is requested.
 */
package plus.network.retrofit

import auth.errors.AuthDiagnostics
import auth.errors.AuthException
import calladapter.ApiCallAdapterFactory
import httpclient.HttpClient
import httpclient.HttpClientFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serialization.Json

internal class RetrofitApiProviderFactory(
    private val clazz: Class<*>,
    private val baseUrl: String,
    private val json: Json,
    private val errorReporter: AuthDiagnostics,
    private val exceptionAdapter: AuthException.ExceptionFactory,
    // Accepted but not used: the provider is always created without a call adapter.
    callAdapterFactory: ApiCallAdapterFactory?,
    private val getOkHttpClientBuilder: () -> OkHttpClient.Builder,
    private val setupRetrofit: (Retrofit.Builder.() -> Unit),
) : HttpClientFactory {
    /**
     * Each call returns a new provider, while the json instance, error handlers, OkHttp builder
     * supplier and setupRetrofit block passed to it are the same objects every time.
     */
    override fun createClient(): HttpClient =
        RetrofitApiProvider(
            baseUrl = baseUrl,
            json = json,
            clazz = clazz,
            errorReporter = errorReporter,
            exceptionAdapter = exceptionAdapter,
            callAdapterFactory = null,
            getOkHttpClientBuilder = getOkHttpClientBuilder,
            setupRetrofit = setupRetrofit
        )

    companion object
}
