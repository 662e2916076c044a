package app.reader.progress2

/** Reading progress as a fraction of the book (0..1) in whole percents (0..100), rounded down. */
object PercentConverter {

    fun toPercent(progress: Double): Int = (progress.coerceIn(0.0, 1.0) * 100).toInt()
}
