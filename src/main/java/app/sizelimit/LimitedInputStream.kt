package app.sizelimit

import java.io.IOException
import java.io.InputStream

/**
 * An [InputStream] wrapper that enforces a maximum byte limit.
 *
 * Throws an [java.io.IOException] if the total number of bytes read exceeds
 * [maxSize] during any read operation.
 *
 * @param original The underlying input stream to read from.
 * @param maxSize The maximum number of bytes allowed before throwing an error.
 */
class LimitedInputStream(private val original: InputStream, private val maxSize: Long) : InputStream() {
    private var bytesRead = 0L

    override fun read(): Int {
        val result = original.read()
        if (result >= 0) countBytes(1)
        return result
    }

    /**
     * Routed through the three-argument read so bulk reads are counted once.
     */
    override fun read(b: ByteArray): Int = read(b, 0, b.size)

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        // A negative count means end of stream and is not added to the total.
        val bytesRead = original.read(b, off, len)
        if (bytesRead >= 0) countBytes(bytesRead)
        return bytesRead
    }

    override fun close() {
        original.close()
    }

    private fun countBytes(count: Int) {
        bytesRead += count
        // Reading exactly maxSize bytes is allowed; the check fails on the first byte beyond it.
        if (bytesRead > maxSize) {
            throw IOException("InputStream exceeded maximum size $maxSize bytes")
        }
    }
}
