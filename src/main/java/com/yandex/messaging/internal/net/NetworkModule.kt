/*
 * Builds the shared OkHttpClient from the configuration's builder hook, adding a disk cache, an
 * optional LoggingInterceptor and a RequestTagInterceptor.
 */
package com.yandex.messaging.internal.net

import android.content.Context
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.sdk.MessagingConfiguration
import dagger.Provides
import messenger.hosts.HostResolver
import okhttp3.Cache
import okhttp3.OkHttpClient
import logging.Logger2
import java.io.File

object NetworkModule {
    @Provides
    fun provideHttpClient(
        environment: MessengerEnvironment,
        configuration: MessagingConfiguration,
        hostEnvironmentProvider: HostResolver,
        context: Context
    ): OkHttpClient {
        val cacheDir = File(context.cacheDir, "network_cache")
        // 100 × 1024 × 1024 = 104,857,600 bytes under cacheDir/network_cache; the Long literal
        // keeps the product in Long arithmetic.
        val cache = Cache(cacheDir, 100L * 1024 * 1024)
        val httpClientBuilder = configuration.httpClientBuilder.invoke(OkHttpClient.Builder())
        // Logging is left out only when the environment is production and both logging switches
        // are off.
        if (!ChatUtils.isProduction(environment) || Logger2.isEnabled() || configuration.isLoggingEnabled) {
            httpClientBuilder.addInterceptor(
                LoggingInterceptor(
                    hostEnvironmentProvider,
                    AuthMaskingLogger()
                )
            )
        }
        // OkHttp runs application interceptors in the order they were added, so LoggingInterceptor
        // sees each request before RequestTagInterceptor does.
        return httpClientBuilder
            .addInterceptor(RequestTagInterceptor())
            .cache(cache)
            .build()
    }
}
