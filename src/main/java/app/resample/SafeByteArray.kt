/*
 * Reads bytes as unsigned 0..255 ints and returns the default for any out-of-range index.
 */
package app.resample

internal class SafeByteArray(
    private val array: ByteArray,
    private val defaultValue: Int
) {
    fun byteAt(i: Int): Int {
        if (array.indices.contains(i)) {
            return array[i].toInt().and(0xFF)
        }
        return defaultValue
    }
}
