package app.reader.progress2

import com.lanvivan.feature.cfi.CfiRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The reading position in the book open in the reader: where it is (its CFI) and how far it has
 * got, as a fraction of the book (0..1) and in whole percents. The reader's handlers save, sync
 * and show it from here; app.reader.sync.ReaderProgressState follows it from the page's script.
 */
interface ProgressManager {

    /** Each position the reader moves to, from the first rendered page on. */
    val cfiFlowSource: Flow<CfiRange>

    /** The progress as the reader reports it, as a fraction; null until its first report. */
    val readingProgressFlow: StateFlow<Double?>

    /** The reported progress as a fraction; 0.0 until the reader reports one. */
    val progress: Double

    /** The reported progress in whole percents. */
    val percent: Int

    /** The current position; null until the page is rendered. */
    fun getCfi(): StateFlow<CfiRange?>

    /** Sets the progress (clamped to 0..1) that getProgressState holds. */
    fun setProgress(progress: Double)

    fun getProgressState(): StateFlow<Double>
}
