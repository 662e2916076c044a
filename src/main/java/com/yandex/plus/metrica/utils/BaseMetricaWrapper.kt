/*
 * Holds one library's reporting settings and obtains reporter objects from a BaseMetricaFacade on
 * every property read. The logs and pulse flags come from caller lambdas that are evaluated once,
 * on first use. Subclasses supply the RTM configuration through createRtmConfig, which is called
 * lazily on first access. runSafely runs a block against a fetched object and turns failures into
 * a logged null.
 */
package com.yandex.plus.metrica.utils

import android.content.Context
import com.yandex.plus.core.config.Environment
import logging.AppLog

internal abstract class BaseMetricaWrapper(
    private val appContext: Context,
    private val facade: BaseMetricaFacade,
    private val apiKey: String,
    private val histogramPrefix: String,
    private val libPackage: String,
    private val libVersion: String,
    rtmProject: String,
    private val environment: Environment,
    isLogsEnabled: () -> Boolean,
    isPulseNeeded: () -> Boolean,
    private val logTag: String
) : MetricaWrapper {

    /**
     * Each lambda runs at most once and later reads reuse its first answer, so changing the
     * underlying source afterwards has no effect here.
     */
    private val logsEnabledLazy = lazy(isLogsEnabled)
    private val pulseNeededLazy = lazy(isPulseNeeded)

    private val isLogsEnabled: Boolean
        get() = logsEnabledLazy.value

    private val isPulseNeeded: Boolean
        get() = pulseNeededLazy.value

    val reporter: Any?
        get() = facade.getReporter(
            appContext,
            apiKey,
            histogramPrefix,
            libPackage,
            libVersion,
            environment,
            isLogsEnabled
        )

    protected val rtmConfig: RtmConfig by lazy {
        createRtmConfig(
            rtmProject,
            environment
        )
    }

    val pulseReporter: Any?
        get() = facade.createPulseReporter(
            appContext,
            apiKey,
            histogramPrefix,
            libPackage,
            libVersion,
            environment,
            isLogsEnabled,
            isPulseNeeded
        )

    val reporterSession: Any?
        get() = facade.createFullReporter(
            appContext,
            apiKey,
            histogramPrefix,
            libPackage,
            libVersion,
            environment,
            isLogsEnabled,
            isPulseNeeded
        )

    protected abstract fun createRtmConfig(project: String, environment: Environment): RtmConfig

    /**
     * If getMetricaObject returns null, block is skipped and the result is null. Under TESTING, a
     * MetricaException is rethrown from onFailure; any other failure is logged and produces null.
     */
    protected fun runSafely(getMetricaObject: () -> Any?, block: (Any) -> Any?): Any? {
        return runCatching {
            getMetricaObject()?.let {
                block(it)
            }
        }.onFailure {
            if (environment == Environment.TESTING) {
                if (it is MetricaException) {
                    throw it
                }
            }
            AppLog.getLogger(logTag).error(it)
        }.getOrNull()
    }
}
