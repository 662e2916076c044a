/*
 * Builds ids by adding a per-instance counter to the clock's current time. The counter grows
 * before each read, so with a clock reading 1000 the first call returns 1001 and the second, at
 * the same time, 1002.
 */
package bridarel

import com.yandex.xplat.common.CollectionBridge

open class MonotonicIdGenerator: IdGenerator {
    // Current time plus an ever-growing counter, so consecutive ids differ
    override fun getId(): EventId {
        advance()
        return timeProvider.now() + counter
    }

    private var counter: Long = CollectionBridge.toLong(0)

    private val timeProvider: TimeProvider

    constructor(
        timeProvider: TimeProvider
    ){
        this.timeProvider = timeProvider
    }

    private fun advance(
    ){
        counter = counter + CollectionBridge.toLong(1)
    }
}
