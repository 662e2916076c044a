/*
 * Supplies the Gson instance, the app-wide OkHttp builder and the base Retrofit builder that
 * ClientModule's Retrofit providers extend with base URLs. The shared OkHttp builder is
 * ClientModule's no-logs builder with three more interceptors appended, and the Retrofit builder
 * builds its client from it.
 */
package app.network

import com.lanvivan.core.network.model.TranslationModel
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import app.agerestriction.AgeRestrictionHeaderManager
import app.network2.AgeRestrictionInterceptor
import network.rx.ReactiveCallAdapterFactory
import network.rx.TranslationModelDeserializer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Provides the shared Gson instance, the shared OkHttp client builder and the base Retrofit builder.
 */
class NetworkModule {

    /**
     * Unscoped, so each consumer gets a new Retrofit.Builder. The client is built here, so later
     * changes to the OkHttp builder do not reach it. Scalars is added before Gson because the Gson
     * converter accepts any type and would otherwise claim String bodies.
     */
    @Provides
    @Named("base-retrofit-builder")
    fun provideBaseRetrofitBuilder(
        okHttpClientBuilder: OkHttpClient.Builder,
        gson: Gson
    ): Retrofit.Builder {
        return Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(ReactiveCallAdapterFactory())
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @Named("no-logs-new-instance") noLogsNewInstance: OkHttpClient.Builder,
        serverTimeInterceptor: Interceptor,
        ageRestrictionHeaderManager: AgeRestrictionHeaderManager
    ): OkHttpClient.Builder {
        // These are appended after the no-logs chain, so they run after its connectivity, 410,
        // credential and error-logging interceptors.
        return noLogsNewInstance
                .addInterceptor(ClientModule.requestLoggingInterceptor())
                .addInterceptor(serverTimeInterceptor)
                .addInterceptor(AgeRestrictionInterceptor(ageRestrictionHeaderManager))
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Example: a field named userId maps to the JSON key user_id; disableHtmlEscaping keeps
        // characters such as < and = literal in the output.
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(
                    TranslationModel::class.java,
                    TranslationModelDeserializer()
                )
                .disableHtmlEscaping()
                .create()
    }
}
