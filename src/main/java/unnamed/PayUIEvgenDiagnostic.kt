package unnamed

/**
 * The payment screens' diagnostic events: each event's parameters are merged with the device and
 * platform parameters and recorded through [metricsSink].
 */
class PayUIEvgenDiagnostic(
    private val metricsSink: MetricsSink,
    private val moduleProvider: ModuleProvider,
    private val requestProvider: RequestProvider,
)
