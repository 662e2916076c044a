package app.utils

/**
 * How the messenger's logs write a message timestamp. Written from its caller (GapDetector's log
 * lines): the number itself.
 */
object TimestampFormatter {
    fun format(timestamp: Long): String = timestamp.toString()
}
