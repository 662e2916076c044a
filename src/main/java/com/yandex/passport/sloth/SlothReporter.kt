/*
 * Passes events, parameterised events and errors straight to an injected MetricaReporter, so Sloth
 * code depends only on this wrapper.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.dependencies.MetricaReporter
import javax.inject.Inject

class SlothReporter @Inject internal constructor(
    private val delegate: MetricaReporter
) {
    internal fun reportEvent(event: SlothMetricaEvent) {
        delegate.reportEvent(event)
    }

    fun reportEventWithParams(identifier: String, params: Map<String, Any>) {
        delegate.reportEventWithParams(identifier, params)
    }

    fun reportError(throwable: Throwable) {
        delegate.reportError(throwable)
    }

}
