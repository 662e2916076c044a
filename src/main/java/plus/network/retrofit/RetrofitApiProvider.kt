/*
 * Supplies the Retrofit service that the OkHttpApiProvider base class requests through
 * createRetrofitService: a Retrofit builder is set up with the given OkHttp call factory, the base
 * URL and a JSON converter, then the caller's setupRetrofit block adjusts it before an
 * implementation of clazz is built.
 */
package plus.network.retrofit

import auth.errors.AuthDiagnostics
import auth.errors.AuthException
import calladapter.ApiCallAdapterFactory
import com.yandex.plus.core.network.okhttp.client.OkHttpApiProvider
import converter.JsonConverterFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serialization.Json

/**
 * Creates the API service with Retrofit on top of the OkHttp call factory.
 */
public class RetrofitApiProvider(
    private val baseUrl: String,
    private val json: Json,
    private val clazz: Class<*>,
    errorReporter: AuthDiagnostics,
    exceptionAdapter: AuthException.ExceptionFactory,
    callAdapterFactory: ApiCallAdapterFactory?,
    getOkHttpClientBuilder: () -> OkHttpClient.Builder,
    private val setupRetrofit: (Retrofit.Builder.() -> Unit)
) : OkHttpApiProvider(errorReporter, exceptionAdapter, callAdapterFactory, getOkHttpClientBuilder) {

    /**
     * Created on first use and then shared by every service this provider builds.
     */
    private val converterFactory by lazy {
        JsonConverterFactory(json)
    }

    private fun createService(okHttpCallFactory: Call.Factory): Any {
        val builder = Retrofit
            .Builder()
            .callFactory(okHttpCallFactory)
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
        // Runs after the defaults are set, so the block can add factories or replace earlier
        // settings before build.
        builder.setupRetrofit()
        return builder.build().create(clazz)
    }

    override fun createRetrofitService(
        okHttpCallFactory: Call.Factory,
        adaptException: (Throwable, Any?) -> Throwable
    ): Any = createService(okHttpCallFactory)

    companion object
}
