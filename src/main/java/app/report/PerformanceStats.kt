package app.report

/**
 * A batch of timing samples, one entry per tag.
 */
class PerformanceStats {
    @JvmField var stats: Array<StatEntry?> = emptyArray()
}
