/*
 * Expands each byte into two. The high nibble, kept in place, goes to the even index; the low
 * nibble, shifted up, goes to the odd one.
 */
package app.resample

object NibbleExpander {
    fun expandNibbles(packed: ByteArray): ByteArray {
        val result = ByteArray(packed.size * 2)
        packed.forEachIndexed { index, byte ->
            val leftPixel = byte.toInt().and(0x0f).shl(4)
            result[index * 2 + 1] = leftPixel.toByte()

            val rightPixel = byte.toInt().and(0xf0)
            result[index * 2] = rightPixel.toByte()
        }
        return result
    }
}
