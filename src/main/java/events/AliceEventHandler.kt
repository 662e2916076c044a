package events

/**
 * Takes the assistant's events, one at a time.
 */
fun interface AliceEventHandler {
    fun consumeAliceEvent(event: AliceEvent)
}
