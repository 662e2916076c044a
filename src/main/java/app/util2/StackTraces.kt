/*
 * Formats a Throwable and its cause chain into a string: the first depth throwables with at most
 * maxFrames frames each, then a count of skipped middle causes, then the root cause with its full
 * trace. Output goes through TruncatingPrintWriter, which cuts lines longer than 250 characters. A
 * depth of -1 bypasses this and prints the standard full trace.
 */
package app.util2

import asserts.Assertions
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.Locale

object StackTraces {
    @JvmStatic
    @Throws(IOException::class)
    fun formatStackTrace(throwable: Throwable): String {
        return formatStackTraceDepth(throwable, 1)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun formatStackTraceDepth(throwable: Throwable, depth: Int): String {
        return formatCauseChain(throwable, depth, 4)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun formatCauseChain(throwable: Throwable, depth: Int, maxFrames: Int): String {
        if (-1 == depth) {
            return formatRawStackTrace(throwable)
        }
        val stringWriter = StringWriter()
        val truncatingPrintWriter = TruncatingPrintWriter(stringWriter)
        // Starting at -1 counts causes rather than throwables: a throwable with two causes gives
        // 2.
        var chainLen = -1
        var current: Throwable? = throwable
        while (current != null) {
            current = current.cause
            chainLen++
        }
        // Clamping keeps the root out of the head loop. Example A→B→C with depth 1: chainLen 2, so
        // A prints with 4 frames plus "Caused by: ", tail becomes 1, the omitted line follows,
        // then C in full. A alone: printStackLen 0, so A prints in full without prefix.
        var printStackLen = if (chainLen >= depth) depth else chainLen
        var current2: Throwable? = throwable
        while (current2 != null && printStackLen > 0) {
            truncatingPrintWriter.println(current2.toString())
            val stackTraceElements = current2.stackTrace
            for (i in 0 until Math.min(stackTraceElements.size, maxFrames)) {
                truncatingPrintWriter.println("\tat ${stackTraceElements[i]}")
            }
            current2 = current2.cause
            printStackLen--
            truncatingPrintWriter.print("Caused by: ")
        }
        var tail = 0
        var current3: Throwable? = current2
        // Walks from the first unprinted throwable to the root, counting everything between them.
        while (current3 != null && current3.cause != null) {
            tail++
            current3 = current3.cause
        }
        if (tail != 0) {
            truncatingPrintWriter.println(String.format(Locale.US, "... %d intermediate causes were omitted.", tail))
        }
        if (current3 != null) {
            Assertions.assertEquals("Expected null cause", null, current3.cause)
            // The prefix is needed only after the omitted-causes line; the head loop already wrote it
            // otherwise, and the root printed alone gets none.
            if (throwable !== current3 && tail != 0) {
                truncatingPrintWriter.print("Caused by: ")
            }
            current3.printStackTrace(truncatingPrintWriter)
        }
        // The text is read before the writer is closed.
        val stringWriter2 = stringWriter.toString()
        truncatingPrintWriter.close()
        return stringWriter2
    }

    @JvmStatic
    fun formatRawStackTrace(throwable: Throwable): String {
        val stringWriter = StringWriter()
        throwable.printStackTrace(TruncatingPrintWriter(stringWriter))
        return stringWriter.toString()
    }

    /**
     * Every println overload ends in the String version, so over-long lines get the 250-character
     * cut plus "...(cut)".
     */
    private class TruncatingPrintWriter(writer: Writer) : PrintWriter(writer) {
        override fun println(charArray: CharArray) {
            if (charArray.size <= 250) {
                super.println(charArray)
            } else {
                // Long char arrays become a String so they get the same truncation.
                println(String(charArray))
            }
        }

        override fun println(str: String?) {
            if (str != null && str.length > 250) {
                super.println(str.substring(0, 250) + "...(cut)")
            } else {
                super.println(str)
            }
        }

        override fun println(obj: Any?) {
            // A null argument prints as "null".
            println(obj.toString())
        }
    }
}
