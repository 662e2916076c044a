package metrics.histogram

/**
 * Takes a snapshot of each histogram in turn and hands every one that holds samples to the
 * recorder (which writes it into the next report).
 */
class SnapshotManager(private val recorder: (histogram: HistogramBase, samples: HistogramSamples) -> Unit) {

    fun takeSnapshots(histograms: Array<HistogramBase>) {
        for (histogram in histograms) {
            val samples = histogram.snapshot()
            if (samples.count() > 0) {
                recorder(histogram, samples)
            }
        }
    }
}
