package analytics6

open class EventLog {

    private val buffer: StringBuilder = StringBuilder()

    // Appends an event to the buffer, separating entries with commas
    protected fun appendEvent(event: String, message: String) {
        // The separator goes only between entries, so two events give "a (x), b (y)" with no
        // leading comma.
        if (buffer.isNotEmpty()) {
            buffer.append(", ")
        }
        buffer.append("$event ($message)")
    }

    // Clears the buffer and returns the accumulated string or null if empty
    protected fun drainEvents(): String? {
        // Null rather than an empty string means nothing was logged since the last drain; a drain
        // also resets the separator rule.
        if (buffer.isNotEmpty()) {
            val result = buffer.toString()
            buffer.clear()
            return result
        }
        return null
    }
}
