package com.yandex.messaging.analytics

import analytics.EventLogger
import app.common.ChatSettings
import com.yandex.messaging.AppMetricaReporter
import experiments.ExperimentConfig

/**
 * The messenger's analytics reporter, built by AnalyticsReporterFactory; written from its callers,
 * which use no member of it yet.
 */
class AnalyticsReporter(
    private val reporter: AppMetricaReporter,
    private val chatSettings: ChatSettings,
    private val experimentConfig: ExperimentConfig,
    private val eventLogger: EventLogger,
)
