package com.yandex.pulse.metrics

import metrics.histogram.HistogramFactory

/** Histograms about the log queues themselves. */
internal object LogStoreMetrics {
    private val oversizedLogs by lazy { HistogramFactory.create("UMA.Large Accumulated Log Not Persisted", 1, 1_000_000, 50) }
    private val droppedLogs by lazy { HistogramFactory.create("UMA.PersistentLogs.DroppedCount", 1, 1_000, 50) }
    private val loadResult by lazy { HistogramFactory.create("PrefService.PersistentLogRecall", 2) }
    private val compressionRatio by lazy { HistogramFactory.getPercentageHistogram("UMA.ProtoCompressionRatio") }

    /** Size in bytes of a compressed log too large to keep. */
    fun recordOversizedLog(size: Int) = oversizedLogs.add(size)

    fun recordDroppedLogs(count: Int) = droppedLogs.add(count)

    /** 0: stored logs loaded, 1: nothing stored. */
    fun recordLoadResult(result: Int) = loadResult.add(result)

    /** Compressed size as a percentage of the original. */
    fun recordAddedLog(compressedSize: Int, originalSize: Int) {
        if (originalSize > 0) compressionRatio.add((100L * compressedSize / originalSize).toInt())
    }
}
