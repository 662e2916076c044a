/*
 * Extracts CPU ticks and a thread count from a space-separated stat-style line. Both helpers
 * consume one shared tokenizer, so parseStat must sum the ticks before reading the thread field.
 * Too few or non-numeric fields give the shared -1/-1 reading.
 */
package app.dorrirel

import java.util.NoSuchElementException
import java.util.StringTokenizer

object StatParser {
    private fun parseIntField(tokenizer: StringTokenizer): Int {
        // Continues after the four tick fields: skips fields 18 and 19 and returns field 20.
        for (i in 0..1) {
            tokenizer.nextToken()
        }
        return tokenizer.nextToken().toInt() // threads
    }

    private fun sumCpuTicks(tokenizer: StringTokenizer): Long {
        for (i in 0..12) { // skip the first 13 fields
            tokenizer.nextToken() // skip
        }
        // Sums fields 14 to 17; for example, 120, 30, 0 and 5 give 155.
        return (tokenizer.nextToken().toLong()
                + tokenizer.nextToken().toLong()
                + tokenizer.nextToken().toLong()
                + tokenizer.nextToken().toLong()
                )
    }

    fun parseStat(stat: String): StatReading {
        val tokenizer = StringTokenizer(stat, " ")
        return try {
            val ticks: Long = sumCpuTicks(tokenizer)
            val threads: Int = parseIntField(tokenizer)
            StatReading(ticks, threads)
        } catch (ignored: NoSuchElementException) {
            StatReading.empty()
        } catch (ignored: NumberFormatException) {
            StatReading.empty()
        }
    }

    class StatReading(val ticks: Long, val threads: Int) {
        companion object {
            private val EMPTY = StatReading(-1, -1)

            fun empty(): StatReading {
                return EMPTY
            }
        }
    }
}
