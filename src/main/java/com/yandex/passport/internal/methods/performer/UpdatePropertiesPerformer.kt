/*
 * Applies new properties to the shared properties holder and then reports them, catching any
 * thrown error into a Result. On failure it logs when logging is on and sends the error with the
 * properties to the init reporter.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.properties.PropertiesStateHolder
import com.yandex.passport.internal.report.reporters.PassportInitReporter
import com.yandex.passport.internal.usecase.LimitedUpdatedPropertiesReportUseCase
import javax.inject.Inject

internal class UpdatePropertiesPerformer @Inject constructor(
    private val propertyUpdater: PropertiesStateHolder,
    private val limitedUpdatedPropertiesReportUseCase: LimitedUpdatedPropertiesReportUseCase,
    private val reporter: PassportInitReporter,
) : Performer {

    override fun perform(method: PassportMethod): Any? = performMethod(method as PassportMethod.UpdatePropertiesMethod)

    fun performMethod(method: PassportMethod.UpdatePropertiesMethod) = runSuspendCatching<Unit> {
        // This runs first, so if updating throws, the report step is skipped and the failure path
        // below runs instead.
        propertyUpdater.updateProperties(method.properties)
        limitedUpdatedPropertiesReportUseCase.execute(method.properties)
    }
        .onFailure { exception ->
            if (PassportLogger.isEnabled) {
                // The message includes the exception's toString, so type and message land in the
                // debug log.
                PassportLogger.log(LogLevel.DEBUG, null, "onFailure $exception")
            }
            // This runs whether or not logging is enabled, and onFailure returns the same failed
            // Result, so the caller still sees the error.
            reporter.reportFailure(exception, method.properties)
        }
}
