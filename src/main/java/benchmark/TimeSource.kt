package benchmark

/** A source of the current time, as the benchmarks read it. */
typealias TimeSource = app.benchmark.TimeSource2
