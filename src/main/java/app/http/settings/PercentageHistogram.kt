package app.http.settings

/**
 * Records percentages (0 to 100) into a histogram.
 */
interface PercentageHistogram {
    fun addSample(value: Int)
}
