package flex.core.headers

import okhttp3.u_2
import okio.g_2

class HeaderReader(
    private val source: g_2
) {
    /**
     * The 256 KiB budget is shared across all lines of one header block and shrinks with each line
     * read.
     */
    private var remainingBytes = HEADER_LIMIT.toLong()

    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }

    fun readHeaders(): u_2 {
        val builder = u_2.a_2()

        while (true) {
            val line = readLine()

            // An empty line ends the header block.
            if (line.isEmpty()) break

            builder.c(line)
        }

        return builder.f()
    }

    fun readLine(): String {
        val line = source.Y1(remainingBytes)
        remainingBytes -= line.length.toLong()

        return line
    }
}
