/*
 * Groups the two reporter factories into one value with data-class equality.
 */
package metrica

internal data class DefaultMetricaArgs(
    val reporterFactory: ReporterFactory,
    val profileReporterFactory: ProfileReporterFactory,
)
