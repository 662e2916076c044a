/*
 * Splits a list into chunks of chunkSize. Once fewer items remain than the current size, the size
 * drops to the largest power of two that fits. For example, 1300 items with the default 512 give
 * chunks of 512, 512, 256, 16 and 4.
 */
package util.chunk

object ListChunker {

    fun <T> chunk(
        items: List<T>,
        chunkSize: Int = 512,
    ): List<List<T>> {
        if (items.isEmpty()) {
            return emptyList()
        }

        val result = mutableListOf<List<T>>()
        var remaining = items.toMutableList()
        var currentChunkSize = chunkSize
        while (remaining.isNotEmpty()) {
            // Once fewer items remain than the chunk size, shrink it to the largest power of two that fits.
            if (remaining.size < currentChunkSize) {
                currentChunkSize = highestPowerOfTwo(remaining.size)
            }
            // take and drop copy the list, so each pass rebuilds the remaining items.
            val take = remaining.take(currentChunkSize)
            remaining = remaining.drop(currentChunkSize).toMutableList()
            result.add(take)
        }
        return result
    }

    fun highestPowerOfTwo(n: Int): Int {
        // Zero or negative n yields 1.
        if (n <= 0) return 1
        var power = 1
        while (power * 2 <= n) {
            power *= 2
        }
        return power
    }
}
