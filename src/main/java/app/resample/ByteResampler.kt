/*
 * Resamples a byte array to a new length by interpolating it onto a fine grid shared with the
 * target, then averaging the grid points in each target cell. Bytes are treated as unsigned.
 */
package app.resample

import app.util.Assertions

private fun ByteArray.average(): Byte {
    return (sumOf { it.toUByte().toULong() }.toLong() / count()).toByte()
}

/**
 * Makes an odd number even by multiplying it by two.
 */
private fun Int.makeEven(): Int {
    if (this % 2 == 0) return this
    return this * 2
}

private fun gcd(a: Int, b: Int): Int {
    var (x, y) = if (a > b) a to b else b to a
    while (x != 0 && y != 0) {
        val z = x % y
        x = y
        y = z
    }
    return x + y
}

private fun lcm(a: Int, b: Int) = a / gcd(a, b) * b

fun ByteArray.resample(size: Int): ByteArray {
    Assertions.assertTrue(this.isNotEmpty())
    if (size == this.size) {
        // Returns the receiver itself, not a copy.
        return this
    }
    val result = ByteArray(size) { 0 }
    // Example: 3 bytes to 4 gives lcm(6, 4) = 12, so each output averages 3 grid points and
    // sources lie 4 apart.
    val lcm = lcm(this.size.makeEven(), size.makeEven())
    val targetDistanceLcm = (lcm / size)
    val byteInterpolator =
        ByteInterpolator(this, lcm / this.size)
    for (i in 0 until size) {
        val likePixels = byteInterpolator.sample(
            i * targetDistanceLcm until (i + 1) * targetDistanceLcm
        )
        result[i] = likePixels.average()
    }
    return result
}
