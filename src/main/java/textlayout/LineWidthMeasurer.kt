/*
 * Caches each measurement the first time it is requested: boring metrics, the single-line width
 * and the widest of the longest line-break segments. Widths are measured on getMeasureText, which
 * is the transformed source while AvailabilitySnippetTextBookFragment.isTransformEnabled holds.
 * Metrics and the break search use the source itself. Nothing resets the caches, so paint changes
 * after a first call are not reflected.
 */
package textlayout

import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import java.text.BreakIterator
import java.util.PriorityQueue

/**
 * Measures a single piece of text with the given paint: its boring metrics, its width
 * and the widest of its longest line-break segments.
 */
class LineWidthMeasurer(
    private val source: CharSequence,
    private val paint: TextPaint,
    private val textDirection: Int
) {
    // Lazily computed caches
    private var metricsCached: BoringLayout.Metrics? = null
    /**
     * Needed because null metrics are also a valid cached result.
     */
    private var metricsComputed = false
    private var scaledTextCache: CharSequence? = null
    /**
     * NaN marks a width not yet computed; the max line width cache below uses the same sentinel.
     */
    private var boringWidthCache: Float = Float.NaN
    private var maxLineWidthCache: Float = Float.NaN

    fun getMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            val textDir = BookTagsFragment.textDirectionHeuristic(textDirection)
            metricsCached = MetricsProvider.getBoringMetrics(source, paint, textDir)
            metricsComputed = true
        }
        return metricsCached
    }

    private fun getMeasureText(): CharSequence {
        // Only transformed text is cached; with the transform off, the source is returned on each
        // call.
        return scaledTextCache ?: run {
            if (AvailabilitySnippetTextBookFragment.isTransformEnabled) {
                scaledTextCache = AvailabilitySnippetTextBookFragment.transform(source)
                scaledTextCache!!
            } else {
                source
            }
        }
    }

    private fun measureWidth(start: Int, end: Int): Float {
        val text = getMeasureText()
        return Layout.getDesiredWidth(text, start, end, paint)
    }

    /**
     * Uses the boring metrics width when present. With no metrics or a negative width, it measures
     * the whole text and rounds up, so 12.3 becomes 13. It then adds 0.5 when needsExtraWidth says
     * so.
     */
    private fun computeBoringWidth(): Float {
        val metrics = getMetrics()
        var widthF = metrics?.width?.toFloat() ?: -1f
        if (widthF < 0f) {
            widthF = kotlin.math.ceil(measureWidth(0, getMeasureText().length).toDouble()).toFloat()
        }
        if (AvailabilitySnippetTextBookFragment.needsExtraWidth(widthF, source, paint)) {
            widthF += 0.5f
        }
        return widthF
    }

    fun getWidth(): Float {
        if (!boringWidthCache.isNaN()) return boringWidthCache
        boringWidthCache = computeBoringWidth()
        return boringWidthCache
    }

    /**
     * Returns the widest measured width among the longest line-break segments of the text.
     */
    fun getMaxLineWidth(): Float {
        if (!maxLineWidthCache.isNaN()) return maxLineWidthCache
        maxLineWidthCache = computeMaxLineWidth()
        return maxLineWidthCache
    }

    private fun computeMaxLineWidth(): Float {
        // Find the widest word/chunk in the source
        val breakIterator = BreakIterator.getLineInstance(paint.textLocale)
        breakIterator.setText(ChatOpenAction(source, 0, source.length))
        
        // Use a bounded priority queue to find the longest 10 segments
        val pq = PriorityQueue<Pair<Int, Int>>(10) { a, b -> (a.second - a.first) - (b.second - b.first) }
        var start = 0
        var end = breakIterator.next()
        
        // Each step is one segment between break opportunities. A segment replaces the shortest
        // only when strictly longer, so earlier segments win ties. For example, with ten kept
        // segments of 3 to 8 chars, a 9-char one evicts a 3-char one.
        while (end != BreakIterator.DONE) {
            if (pq.size < 10) {
                pq.add(Pair(start, end))
            } else {
                // Check if current chunk is longer than shortest in queue
                val shortest = pq.peek()
                if (shortest != null) {
                    val newLen = end - start
                    val oldLen = shortest.second - shortest.first
                    if (oldLen < newLen) {
                        pq.poll()
                        pq.add(Pair(start, end))
                    }
                }
            }
            start = end
            end = breakIterator.next()
        }
        
        // Segments are kept by character count but compared by measured width, so a short but wide
        // segment outside the ten is never measured. Empty text yields no segment and 0.
        return if (pq.isNotEmpty()) {
            pq.maxOfOrNull { (s, e) -> measureWidth(s, e) } ?: 0f
        } else {
            0f
        }
    }

}
