package metrica

import analytics.QuarkMetricaReporter

/**
 * The reporters the assistant SDK takes for its success and failure metrics, written from its
 * caller (QuarkManager).
 */
class MetricaProviders(
    val metricaForSuccessProvider: () -> QuarkMetricaReporter,
    val metricaForFailureProvider: () -> QuarkMetricaReporter,
)
