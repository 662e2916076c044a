/*
 * Samples source bytes on a finer grid where source k sits at k*distance + distance/2. Values
 * between sources are blended linearly, and indices outside the source read as zero.
 */
package app.resample

import kotlin.math.abs

// Linearly interpolates between source samples placed `distance` apart
internal class ByteInterpolator(bytes: ByteArray, private val distance: Int) {
    private val safeBitmap = SafeByteArray(bytes, 0)

    fun sample(range: IntRange): ByteArray {
        val result = ByteArray(range.count()) { 0 }
        for (i in range) {
            val sampleSource = i - (distance / 2)
            if (sampleSource % distance == 0) {
                result[i - range.first] = safeBitmap.byteAt(sampleSource / distance).toByte()
            } else {
                // Each weight is the opposite neighbour's distance. With distance 3, i=5 gives
                // source 4; neighbours 1 and 2 are 2 and 1 away, so the result is (v1*2 + v2*1)/3.
                val sampleRight = (sampleSource + distance) / distance
                val sampleLeft = sampleRight - 1
                val distanceLeft = abs(sampleRight * distance - sampleSource)
                val distanceRight = abs(sampleLeft * distance - sampleSource)
                val valueLeft = safeBitmap.byteAt(sampleLeft)
                val valueRight = safeBitmap.byteAt(sampleRight)
                val resultValue =
                    ((valueLeft * distanceLeft) + (valueRight * distanceRight)) / (distanceLeft + distanceRight)
                result[i - range.first] = resultValue.toByte()
            }
        }
        return result
    }
}
