/*
 * Scans text line by line for the first VmSwap line and returns its kilobyte value in bytes,
 * closing the reader when done. If there is no such line or any exception occurs, the result is 0.
 */
package app.dorrirel

import java.io.BufferedReader
import java.io.Reader
import java.util.regex.Pattern

object SwapParser {
    private val vmSwapPattern: Pattern = Pattern.compile("^VmSwap:\\s+([0-9]+) kB$")

    fun readVmSwapBytes(inputReader: Reader): Long {
        try {
            val reader = BufferedReader(inputReader)
            reader.use {
                while (true) {
                    val line: String = reader.readLine() ?: return 0
                    val matcher = vmSwapPattern.matcher(line)
                    if (matcher.find()) {
                        // For example, "VmSwap:   12 kB" gives 12288.
                        return java.lang.Long.parseLong(matcher.group(1)) * 1024
                    }
                }
            }
        } catch (e: Exception) {
            // unreadable input is reported as no swap
        }
        return 0
    }
}
