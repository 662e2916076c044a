package app.benchmark

/**
 * The benchmark handle of a histogram: reports of a benchmark carrying it are named by its prefix.
 */
class HistogramParams(val prefix: String) : BenchmarkHandle
