package app.benchmark

/** A source of the current time; the same interface as [TimeSource2], under the name callers use. */
typealias TimeSource = TimeSource2
