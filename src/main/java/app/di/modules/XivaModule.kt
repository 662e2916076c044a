/*
 * Builds XivaApi with its own Retrofit.Builder instead of an injected one: an OkHttpClient from
 * the builder qualified "xiva", a fixed base URL and a Gson converter using the injected Gson. The
 * repository then wraps that API together with three registration strings.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.XivaApi
import com.lanvivan.core.data.repository.XivaRepositoryImpl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class XivaModule {

    /**
     * With no declared return type, the binding type is inferred from create as XivaApi.
     */
    @Provides
    @Singleton
    fun provideXivaApi(
        gson: Gson,
        @Named("xiva") okHttpClientBuilder: OkHttpClient.Builder
    ) = Retrofit.Builder()
            .callFactory(okHttpClientBuilder.build())
            .baseUrl("https://push.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(XivaApi::class.java)

    @Provides
    @Singleton
    fun provideXivaRepository(
        api: XivaApi
    ): XivaRepositoryImpl {
        // App name, service name and application id registered at the push service
        return XivaRepositoryImpl(
            api,
            "YOUR_PUSH_APP_NAME",
            "YOUR_PUSH_SERVICE_NAME",
            "YOUR_APPLICATION_ID"
        )
    }

    companion object
}
