/*
 * Renders log entries as plain text, one "PRIORITY, tag: message" line each, newline-joined; an
 * empty list gives an empty string.
 */
package app.logs3

import logging2.LogEntry

class PlainLogFormatter : LogFormatter {
    override fun formatLogs(logs: List<LogEntry>): String {
        return logs.joinToString("\n") { formatEntry(it) }
    }

    private fun formatEntry(log: LogEntry): CharSequence = buildString {
        append(log.priority.name)
        append(", ")
        append(log.tag)
        append(": ")
        append(log.message)
        // A stack trace, when present, starts on its own line.
        append(log.error?.stackTraceToString()?.let { "\n$it" }.orEmpty())
    }
}
