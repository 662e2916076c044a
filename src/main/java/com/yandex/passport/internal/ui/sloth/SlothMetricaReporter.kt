/*
 * Adapts the sloth MetricaReporter to the ComposeReporter interface. Both parameterised and typed
 * event reports are passed through unchanged, with nothing filtered, buffered or added.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.dependencies.MetricaReporter
import com.yandex.passport.sloth.ui.ComposeReporter
import javax.inject.Inject

internal class SlothMetricaReporter @Inject constructor(
    private val slothReporter: MetricaReporter,
) : ComposeReporter {
    override fun reportEventWithParams(identifier: String, params: Map<Any?, Any?>) {
        slothReporter.reportEventWithParams(identifier, params)
    }

    override fun reportEvent(event: SlothMetricaEvent) {
        slothReporter.reportEvent(event)
    }
}
