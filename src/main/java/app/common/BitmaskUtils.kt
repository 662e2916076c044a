/*
 * Converts a list of bit positions to an Int mask with those bits set, and converts a mask back to
 * its positions.
 */
package app.common

object BitmaskUtils {
    fun toBitmask(positions: List<Int>): Int {
        return positions.fold(0) { acc, bit -> acc or (1 shl bit) }
    }

    fun bitmaskToList(bitmask: Int): List<Int> {
        return (0 until Int.SIZE_BITS).filter { (bitmask and (1 shl it)) != 0 }
    }
}
