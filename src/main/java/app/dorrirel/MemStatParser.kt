/*
 * Converts a space-separated statm-style line into resident and shared memory in bytes. It does
 * this by multiplying the second and third counts by the device page size. Missing or non-numeric
 * fields yield the shared -1/-1 reading instead of throwing.
 */
package app.dorrirel

import com.yandex.pulse.metrics.DeviceInfo

import java.util.NoSuchElementException
import java.util.StringTokenizer

object MemStatParser {
    fun parseStatm(statm: String): MemStatReading {
        val tokens = StringTokenizer(statm, " ")
        try {
            tokens.nextToken()
            val resident = tokens.nextToken().toLong()
            val shared = tokens.nextToken().toLong()
            val pageSize = DeviceInfo.getPageSize()
            // For example, 250 resident pages with a 4096-byte page size give 1024000 bytes.
            return MemStatReading(resident * pageSize, shared * pageSize)
        } catch (nse: NoSuchElementException) {
            // ignore
        } catch (nse: NumberFormatException) {
            // ignore
        }
        return MemStatReading.empty()
    }

    class MemStatReading constructor(val resident: Long, val shared: Long) {
        companion object {
            private val EMPTY = MemStatReading(-1, -1)

            fun empty(): MemStatReading {
                return EMPTY
            }
        }
    }
}
