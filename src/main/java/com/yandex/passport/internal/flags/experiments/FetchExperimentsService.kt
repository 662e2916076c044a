/*
 * Runs experiment fetching as background work. onHandleWork reads the target Environment from the
 * intent and passes it to the process-wide experimentsFetcher through
 * SuspendRunner.runBlockingCatching. The companion's fetchExperiments can also be called directly
 * from coroutines.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.di.PassportProcessComponents

internal class FetchExperimentsService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val environment = getEnvironment(intent)
        SuspendRunner.runBlockingCatching {
            fetchExperiments(environment)
        }
    }

    private fun getEnvironment(intent: Intent): Environment {
        // A missing extra or a failure reading it yields PRODUCTION; only failures are reported to
        // eventReporter.
        return try {
            intent.getParcelableExtra(KEY_ENVIRONMENT)
        } catch (t: Throwable) {
            PassportProcessComponents.getPassportProcessGlobalComponent().eventReporter.reportError(t)
            null
        } ?: Environment.PRODUCTION
    }

    companion object {
        const val KEY_ENVIRONMENT = "environment"

        suspend fun fetchExperiments(environment: Environment) {
            PassportProcessComponents.getPassportProcessGlobalComponent().experimentsFetcher.fetchExperiments(environment)
        }
    }
}
