/*
 * Exposes the library's reporting components as adapters over AppMetrica reporters supplied by the
 * base wrapper. Each property getter fetches a reporter through getReporterInternal or getReporter
 * and wraps it inside withErrorHandler, so a component can come back null. Nothing is cached: each
 * read builds a fresh adapter. The error and event reporters try the internal reporter first and
 * then the public one, while the session controller uses only the public reporter.
 */
package com.yandex.plus.metrica.utils

import reporters.DiagnosticReporter
import reporters.ErrorReporter
import reporters.EventReporter
import reporters.RtmErrorReporter
import reporters.RtmEventReporter
import reporters.SessionController
import reporters.StatboxReporter
import reporters.UserConsumer
import app.benchmark.BenchmarkReporter
import app.prilelin.ComponentHistogramBenchmark
import android.content.Context
import com.yandex.plus.core.config.Environment
import com.yandex.pulse.histogram.ComponentHistograms
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.IReporterYandex
import metrica.adapters.DiagnosticReporterAdapter
import metrica.adapters.ErrorReporterAdapter
import metrica.adapters.EventReporterAdapter
import metrica.adapters.RtmErrorReporterAdapter
import metrica.adapters.RtmEventReporterAdapter
import metrica.adapters.SessionReporterAdapter
import metrica.adapters.StatboxReporterAdapter
import metrica.adapters.UserAwareRtmConfigListener

class MetricaObjectProviders (
    appContext: Context,
    facade: BaseMetricaFacade,
    apiKey: String,
    histogramPrefix: String,
    libPackage: String,
    libVersion: String,
    rtmProject: String,
    environment: Environment,
    isLogsEnabled: () -> Boolean,
    isPulseNeeded: () -> Boolean,
) : BaseMetricaWrapper<IReporter, IReporterYandex, ComponentHistograms>(
    appContext,
    facade,
    apiKey,
    histogramPrefix,
    libPackage,
    libVersion,
    rtmProject,
    environment,
    isLogsEnabled,
    isPulseNeeded,
    "Metrica7ObjectProviders"
) {

    /**
     * Wraps the component histograms from the base wrapper rather than a reporter, so it can be
     * null even when reporters are available.
     */
    override val histogramsComponent: BenchmarkReporter?
        get() = withErrorHandler(
            ::getComponentHistograms,
            { ComponentHistogramBenchmark(it) }
        )

    override val reporterInternalComponent: DiagnosticReporter?
        get() = withErrorHandler(
            ::getReporterInternal,
            { DiagnosticReporterAdapter(it) }
        )

    /**
     * Pairs the internal reporter with this wrapper's rtmConfig in a UserAwareRtmConfigListener.
     */
    override val reporterHistogramsComponent: UserConsumer?
        get() = withErrorHandler(
            ::getReporterInternal,
            { createHistogramsComponent(this@MetricaObjectProviders, it) }
        )

    /**
     * Its only caller passes this wrapper as provider, so provider.rtmConfig is this instance's
     * own config.
     */
    private fun createHistogramsComponent(
        provider: MetricaObjectProviders,
        reporter: IReporterYandex
    ): UserConsumer {
        return UserAwareRtmConfigListener(reporter, provider.rtmConfig)
    }

    // Falls back to the public reporter when the internal one is unavailable.
    override val reporterComponent: ErrorReporter?
        get() = withErrorHandler(
            ::getReporterInternal,
            { ErrorReporterAdapter(it) }) ?: withErrorHandler(
            ::getReporter, { ErrorReporterAdapter(it) }
        )

    override val versionedReporter: RtmErrorReporter?
        get() = withErrorHandler(
            ::getReporterInternal,
            { RtmErrorReporterAdapter(it) }
        )

    override val internalComponent: StatboxReporter?
        get() = withErrorHandler(
            ::getReporterInternal,
            { StatboxReporterAdapter(it) }
        )

    override val yandexReporterComponent: RtmEventReporter?
        get() = withErrorHandler(
            ::getReporterInternal,
            { RtmEventReporterAdapter(it) }
        )

    // Falls back to the public reporter when the internal one is unavailable.
    override val eventReporter: EventReporter?
        get() = withErrorHandler(
            ::getReporterInternal,
            { EventReporterAdapter(it) }
        ) ?: withErrorHandler(
            ::getReporter,
            { EventReporterAdapter(it) }
        )

    /**
     * Hands over a reference to getReporterInternal rather than a reporter, so the updater
     * resolves the reporter each time it applies an update and skips the update while none exists.
     */
    override fun buildRtmConfig(rtmProject: String, environment: Environment): RtmConfig2 {
        return Metrica7RtmConfigUpdater(rtmProject, environment, ::getReporterInternal)
    }

    /**
     * Uses the public reporter only, with no attempt on the internal reporter first.
     */
    override fun getOldMetricaWrapper(): SessionController? {
        return withErrorHandler(
            ::getReporter,
            { SessionReporterAdapter(it) }
        )
    }
}
