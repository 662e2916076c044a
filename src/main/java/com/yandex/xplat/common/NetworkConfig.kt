package com.yandex.xplat.common

/**
 * interceptors, stethoProxy and dns have defaults; only the logging flag and the SSL configurer
 * must be given.
 */
data class NetworkConfig(
        /**
         * Flag for enabling logging into console.
         */
        val isConsoleLoggingEnabled: Boolean,

        /**
         * Configurer for adding custom SSL configuration
         */
        val sslContextCreator: HttpClientConfigurer?,

        val interceptors: List<Interceptor> = emptyList<Interceptor>(),

        val stethoProxy: StethoProxy? = null,

        val dns: okhttp3.Dns? = null
)
