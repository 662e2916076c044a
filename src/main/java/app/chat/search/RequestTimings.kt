/*
 * Records elapsed-clock timestamps for the stages of one search request and reports each stage as
 * time since construction. The constructor stamps the start. The mark methods stamp later stages
 * and may be called in any order. getDurations then reads every slot at once.
 */
package app.chat.search

import app.common.TimeProvider
import java.util.concurrent.atomic.AtomicLongArray

class RequestTimings {

    private val clock: TimeProvider = TimeProvider.getInstance()
    /**
     * One slot for each stage constant from 0 to 7. A stage that is never marked keeps 0, so its
     * duration comes out as minus the start time; a start of 5000 gives -5000.
     */
    private val timestamps = AtomicLongArray(8)

    init {
        recordTime(DEBOUNCE_START)
    }

    fun markDebounce() {
        recordTime(DEBOUNCE)
    }

    fun markRequestBuilt() {
        recordTime(REQUEST_BUILD)
    }

    fun markResponseGot() {
        recordTime(RESPONSE_GOT)
    }

    fun markResponseConverted() {
        recordTime(RESPONSE_CONVERTED)
    }

    fun markResponseHandled() {
        recordTime(RESPONSE_HANDLED)
    }

    fun markSetInAdapter() {
        recordTime(SET_IN_ADAPTER)
    }

    fun markResultDrawn() {
        recordTime(RESULT_DRAWN)
    }

    /**
     * Every duration uses the construction stamp as its base. A start of 1000 and markResponseGot
     * at 1450 yield response_got 450, not the gap since the previous stage.
     */
    fun getDurations(): Map<String, Long> {
        return mapOf(
            "debounce" to (timestamps.get(DEBOUNCE) - timestamps.get(DEBOUNCE_START)),
            "request_built" to (timestamps.get(REQUEST_BUILD) - timestamps.get(DEBOUNCE_START)),
            "response_got" to (timestamps.get(RESPONSE_GOT) - timestamps.get(DEBOUNCE_START)),
            "response_converted" to (timestamps.get(RESPONSE_CONVERTED) - timestamps.get(DEBOUNCE_START)),
            "response_handled" to (timestamps.get(RESPONSE_HANDLED) - timestamps.get(DEBOUNCE_START)),
            "set_in_adapter" to (timestamps.get(SET_IN_ADAPTER) - timestamps.get(DEBOUNCE_START)),
            "result_drawn" to (timestamps.get(RESULT_DRAWN) - timestamps.get(DEBOUNCE_START)),
        )
    }

    /**
     * Marking a stage a second time overwrites the earlier stamp. Atomic slots make each write
     * visible to readers on other threads.
     */
    private fun recordTime(code: Int) {
        timestamps.set(code, clock.elapsedRealtime())
    }

    companion object {
        private const val DEBOUNCE_START = 0
        private const val DEBOUNCE = 1
        private const val REQUEST_BUILD = 2
        private const val RESPONSE_GOT = 3
        private const val RESPONSE_CONVERTED = 4
        private const val RESPONSE_HANDLED = 5
        private const val SET_IN_ADAPTER = 6
        private const val RESULT_DRAWN = 7
    }
}
