package com.yandex.xplat.common

import java.io.InputStream

/**
 * Stops returning data once limit bytes have been counted; with a negative limit the cap is never
 * reached.
 */
class BoundedInputStream(private val inner: InputStream, private val limit: Long) : InputStream() {
    private var bytesRead = 0L
    private var markPosition = -1L

    override fun read(): Int {
        if (isLimitReached()) {
            return -1
        }

        val result = inner.read()
        // The count also goes up when the inner stream returns -1 at its end.
        bytesRead++
        return result
    }

    override fun read(b: ByteArray): Int {
        return read(b, 0, b.size);
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (isLimitReached()) {
            return -1
        }

        val desiredLength = len.toLong()
        // Asks for no more than the bytes left; with limit 10 and 7 read, len 100 becomes 3.
        val reachedLength = if (hasLimit()) minOf(desiredLength, limit - bytesRead)  else desiredLength
        val bytesReadLen = inner.read(b, off, reachedLength.toInt())

        if (bytesReadLen == -1) {
            return -1
        }
        bytesRead += bytesReadLen
        return bytesReadLen
    }

    private fun isLimitReached(): Boolean {
        // A negative limit makes this false, so reads pass straight through.
        return 0 <= limit && limit <= bytesRead
    }

    private fun hasLimit(): Boolean {
        return limit != Long.MAX_VALUE;
    }

    override fun available(): Int {
        if (isLimitReached()) {
            return 0
        }
        return inner.available()
    }

    override fun close() {
        inner.close()
    }

    @Synchronized
    override fun mark(readLimit: Int) {
        inner.mark(readLimit)
        // Records the count at the mark so reset() can restore it together with the inner stream.
        markPosition = bytesRead
    }

    override fun markSupported(): Boolean {
        return inner.markSupported()
    }

    @Synchronized
    override fun reset() {
        inner.reset()
        bytesRead = markPosition
    }

    override fun skip(n: Long): Long {
        // Skips are capped by the bytes left under the limit, like reads.
        val desiredBytes = if (hasLimit()) minOf(n, limit - bytesRead) else n
        val skippedBytes = inner.skip(desiredBytes)
        bytesRead += skippedBytes
        return skippedBytes
    }

    override fun toString(): String {
        return inner.toString()
    }
}
