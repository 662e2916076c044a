package app.sizelimit

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Converts a [Exception] stack trace to a String.
 */
fun Exception.stackTraceToString(): String = StringWriter()
    .use { sw ->
        PrintWriter(sw).use { printStackTrace(it) }
        // Read after the PrintWriter is closed, so everything it wrote has been flushed into the
        // buffer.
        sw.toString()
    }
