/*
 * Builds an RTM configuration from a fixed project and environment plus the holder's current user
 * id and slot, and pushes it to the reporter on each applyUpdate.
 */
package com.yandex.plus.metrica.utils

import com.yandex.plus.core.config.Environment
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.ReporterYandexExtension
import io.appmetrica.analytics.RtmConfig

class Metrica7RtmConfigUpdater(
    private val rtmProject: String,
    private val environment: Environment,
    private val getReporter: () -> IReporterYandex?
) : RtmConfigHolder("Metrica7RtmConfigUpdater") {

    override fun applyUpdate() {
        // The reporter is looked up again on every call, and the update is skipped when it is
        // null.
        val reporter = getReporter() as ReporterYandexExtension? ?: return

        val rtmConfig =
            RtmConfig
                .newBuilder()
                .withProjectName(rtmProject)
                .withEnvironment(
                    when (environment) {
                        // Maps the core environment to the AppMetrica one; the when is an
                        // expression, so it must cover every constant.
                        Environment.TESTING -> RtmConfig.Environment.TESTING
                        Environment.PRODUCTION -> RtmConfig.Environment.PRODUCTION
                    }
                )
                .withUserId(getConfig())
                .withSlot(getJoinedList())
                .build()

        reporter.updateRtmConfig(rtmConfig)
    }
}
