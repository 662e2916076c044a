package app.logging4

/**
 * One log line kept by LogBuffer, every field as the text it was given.
 */
data class LogEntry(
    val sessionId: String,
    val timestamp: String,
    val tag: String,
    val level: String,
    val rawLevel: String,
    val message: String,
    val location: String,
    val function: String,
    val thread: String,
    val threadSequence: String,
)
