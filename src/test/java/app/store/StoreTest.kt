/*
 * Checks that a subscriber unsubscribing during a notification does not stop the remaining
 * subscribers from receiving the state.
 */
package app.store

import org.junit.Assert.assertEquals
import org.junit.Test

class StoreTest {

    private object Tick : Action2

    @Test
    fun aSubscriberThatLeavesWhileBeingNotifiedLetsTheOthersGetTheState() {
        val store = Store(0, Reducer { state, _ -> (state as Int) + 1 }, emptyList())
        var leaving: Subscription2? = null
        leaving = store.subscribe { state -> if (state == 1) leaving?.unsubscribe() }
        val seen = mutableListOf<Any?>()
        store.subscribe { seen += it }
        store.subscribe { seen += it }

        store.dispatch(Tick)

        // Each recorder first sees 0 when it subscribes and then 1 after the reducer adds one to
        // it.
        assertEquals(listOf<Any?>(0, 0, 1, 1), seen)
    }
}
