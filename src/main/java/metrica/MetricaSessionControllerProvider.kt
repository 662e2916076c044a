package metrica

/** Gives the payment screens access to the analytics library's session. */
interface MetricaSessionControllerProvider
