/*
 * Reads header lines up to the first blank line and builds OkHttp Headers from them. One 256 KiB
 * allowance, shrunk as lines are read, limits each line, including across repeated calls.
 */
package flex.core.headers

import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(
    private val source: BufferedSource
) {
    private var remainingBytes = HEADER_LIMIT.toLong()

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }

    fun readHeaders(): Headers {
        val builder = Headers.Builder()

        while (true) {
            val line = readLine()

            if (line.isEmpty()) break

            builder.add(line)
        }

        return builder.build()
    }

    fun readLine(): String {
        // The strict read throws EOFException if no newline appears within the remaining
        // allowance.
        val line = source.readUtf8LineStrict(remainingBytes)
        remainingBytes -= line.length.toLong()

        return line
    }
}
