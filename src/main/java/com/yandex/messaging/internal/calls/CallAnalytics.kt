/*
 * Injectable holder of an AppMetrica reporter with no methods of its own.
 */
package com.yandex.messaging.internal.calls

import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

internal class CallAnalytics @Inject constructor(
    private val analytics: AppMetricaReporter,
)
