package app.logs3

import logging2.LogEntry

/**
 * Turns collected log entries into one text.
 */
interface LogFormatter {
    fun formatLogs(logs: List<LogEntry>): String
}
