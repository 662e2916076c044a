/*
 * Adapts the AppMetrica SDK to BaseMetricaFacade. The superclass constructor receives an API level
 * and a set of name strings, and this subclass supplies the concrete SDK calls that build and
 * activate reporters, look up histograms and read identifiers. createYandexReporter and
 * createReporter each build a config from the api key, activate a reporter with it, and then fetch
 * that reporter by the same key. getUuid and getDeviceId check the inherited status and wrap their
 * SDK call in the inherited runSafely.
 */
package com.yandex.plus.metrica.utils

import android.content.Context
import com.yandex.plus.core.config.Environment
import com.yandex.pulse.histogram.ComponentHistograms
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.PulseLibraryConfig
import io.appmetrica.analytics.ReporterConfig
import io.appmetrica.analytics.ReporterYandexConfig

/**
 * With API_LEVEL 7, the template argument below expands to Metrica7Facade.
 */
internal class AppMetricaFacade : BaseMetricaFacade(
    API_LEVEL,
    "io.appmetrica.analytics.AppMetrica",
    "io.appmetrica.analytics.AppMetricaYandex",
    "IReporter",
    "IReporterYandex",
    "com.yandex.pulse.histogram.ComponentHistograms",
    "ComponentHistograms",
    "Metrica${API_LEVEL}Facade",
    null
) {

    override val libraryVersion: String
        get() = AppMetrica.getLibraryVersion()

    override fun createYandexReporter(
        context: Context,
        apiKey: String,
        histogramPrefix: String,
        libPackage: String,
        libVersion: String,
        environment: Environment,
        isLogsEnabled: Boolean,
        isPulseNeeded: Boolean
    ): IReporterYandex {
        val config = ReporterYandexConfig.newBuilder(apiKey).apply {
            if (isPulseNeeded) {
                // runCatching swallows any exception thrown while building the pulse config, so
                // the reporter is still activated, just without pulse, instead of the whole call
                // failing.
                runCatching {
                    withPulseLibraryConfig(
                        PulseLibraryConfig.newBuilder(
                            histogramPrefix,
                            libPackage,
                            libVersion
                        ).withChannelId(
                            // Pulse channel id per environment
                            when (environment) {
                                // TESTING gives channel 2 and PRODUCTION gives 4. Because this
                                // when is used as an expression and has no else branch, it must
                                // cover every Environment value to compile.
                                Environment.TESTING -> 2

                                Environment.PRODUCTION -> 4
                            }
                        ).build()
                    )
                }
            }

            if (isLogsEnabled) {
                withLogs()
            }
        }.build()

        // The reporter is activated with the built config before getReporter fetches it by the
        // same api key.
        AppMetricaYandex.activateReporter(context, config)

        return AppMetricaYandex.getReporter(context, apiKey)
    }

    override fun createReporter(
        context: Context,
        apiKey: String,
        isLogsEnabled: Boolean
    ): IReporter {
        val config = ReporterConfig.newConfigBuilder(apiKey).apply {
            if (isLogsEnabled) {
                withLogs()
            }
        }.build()

        AppMetrica.activateReporter(context, config)

        return AppMetrica.getReporter(context, apiKey)
    }

    override fun createHistograms(
        libPackage: String
    ): ComponentHistograms {
        return ComponentHistograms.getLibraryHistograms(libPackage)
    }

    override fun getUuid(context: Context): String? {
        if (status.available) {
            return runSafely("AppMetrica.getUuid()") { AppMetrica.getUuid(context) }
        }
        return null
    }

    override fun getDeviceId(context: Context): String? {
        if (status.available) {
            return runSafely("AppMetrica.getDeviceId()") { AppMetrica.getDeviceId(context) }
        }
        return null
    }

    companion object {
        private const val API_LEVEL = 7
    }
}
