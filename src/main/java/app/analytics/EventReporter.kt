package app.analytics

/** The analytics event reporter, as the benchmarks report through it. */
typealias EventReporter = metrica.EventReporter
