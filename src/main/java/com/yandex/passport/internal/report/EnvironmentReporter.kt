/*
 * Replaces the reporter's app environment with the given parameters and skips experiment names
 * that start with either of two prefixes. When PassportLogger is enabled, each value that is sent
 * is also logged at verbose level.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import io.appmetrica.analytics.IReporterYandex
import javax.inject.Inject

internal class EnvironmentReporter @Inject constructor(private val reporter: IReporterYandex) {

    fun reportEnvironment(params: List<ReportParameter>) {
        // The environment is cleared first, so values from an earlier call do not carry over and
        // only this call's parameters remain.
        reporter.clearAppEnvironment()

        params
            .filterNot {
                // A name that matches either prefix is dropped, so it is neither sent nor logged.
                it.name.startsWith("experiments_ios_") ||
                        it.name.startsWith("experiments_reporting_")
            }
            .forEach {
                reporter.putAppEnvironmentValue(it.name, it.value)
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.VERBOSE, "[ENVIRONMENT EVENT]", "${it.name}: ${it.value}")
                }
            }
    }
}
