/*
 * Implements MetricaClient by exposing one lazily created MetricaWrapper through four provider
 * properties, plus an identifiers provider that calls the facade. Subclasses decide which wrapper
 * to build in createMetricaWrapper, which receives the application context and the constructor
 * arguments unchanged. Neither the wrapper nor the identifiers object is created until one of
 * these properties is first read.
 */
package com.yandex.plus.metrica.utils

import android.content.Context
import app.benchmark.BenchmarkReporterProvider
import com.yandex.plus.core.config.Environment
import com.yandex.plus.metrica.api.MetricaClient
import providers.MetricaIdsProvider
import providers.MetricaReporterProviders
import providers.MetricaSessionControllerProvider
import providers.UserConsumerProvider

internal abstract class MetricaClientBase(
    context: Context,
    facade: BaseMetricaFacade,
    apiKey: String,
    histogramPrefix: String,
    libPackage: String,
    libVersion: String,
    rtmProject: String,
    environment: Environment,
    isLogsEnabled: () -> Boolean,
    isPulseNeeded: () -> Boolean
) : MetricaClient {

    /**
     * Storing the application context keeps the long-lived wrapper from holding the caller's
     * context. The !! throws NullPointerException at construction if applicationContext is null.
     */
    private val appContext = context.applicationContext!!

    private val identifiers: MetricaIdsProvider by lazy {
        object : MetricaIdsProvider {
            /**
             * Each call asks the facade again, so identifiers are read fresh every time and are
             * not cached here.
             */
            override fun getDeviceId(): String? = facade.getDeviceId(appContext)
            override fun getUuid(): String? = facade.getUuid(appContext)
        }
    }

    private val client: MetricaWrapper by lazy {
        createMetricaWrapper(
            context = appContext,
            facade = facade,
            apiKey = apiKey,
            histogramPrefix = histogramPrefix,
            libPackage = libPackage,
            libVersion = libVersion,
            rtmProject = rtmProject,
            environment = environment,
            isLogsEnabled = isLogsEnabled,
            isPulseNeeded = isPulseNeeded
        )
    }

    override val reporter: UserConsumerProvider
        get() = client

    override val reporterSession: MetricaReporterProviders
        get() = client

    override val identifiersProvider: MetricaIdsProvider
        get() = identifiers

    override val settings: BenchmarkReporterProvider
        get() = client

    override val events: MetricaSessionControllerProvider
        get() = client

    protected abstract fun createMetricaWrapper(
        context: Context,
        facade: BaseMetricaFacade,
        apiKey: String,
        histogramPrefix: String,
        libPackage: String,
        libVersion: String,
        rtmProject: String,
        environment: Environment,
        isLogsEnabled: () -> Boolean,
        isPulseNeeded: () -> Boolean
    ): MetricaWrapper
}
