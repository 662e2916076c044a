/*
 * Supplies MetricaClient instances backed by one shared AppMetricaFacade, which is built on the
 * first createClient call and reused by every later client. Each call builds a new
 * PlusMetricaFacade and passes the caller's arguments to it unchanged, together with that shared
 * facade.
 */
package com.yandex.plus.metrica.api

import android.content.Context
import com.yandex.plus.core.config.Environment
import com.yandex.plus.metrica.utils.AppMetricaFacade
import app.metrica.PlusMetricaFacade

internal object DefaultMetricaProvider : MetricaProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still share a single facade
     * instance.
     */
    private val facadeLazy = lazy { AppMetricaFacade() }

    private val facade: AppMetricaFacade
        get() = facadeLazy.value

    override fun createClient(
        context: Context,
        apiKey: String,
        histogramPrefix: String,
        libPackage: String,
        libVersion: String,
        rtmProject: String,
        environment: Environment,
        isLogsEnabled: () -> Boolean,
        isPulseNeeded: () -> Boolean
    ): MetricaClient {
        return PlusMetricaFacade(
            context = context,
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
}
