package app.pay.ui

/** Whether the payment UI skips timing its preparation and initialisation. */
internal object BenchmarkSettings {
    const val BENCHMARK_DISABLED = false
}
