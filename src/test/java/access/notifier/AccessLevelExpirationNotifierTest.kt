/*
 * Checks that a list passed to notify on the shared notifier instance reaches a subscriber of
 * observeExpirations exactly once, as the list itself.
 */
package access.notifier

import org.junit.Assert.assertEquals
import org.junit.Test

class AccessLevelExpirationNotifierTest {

    @Test
    fun newExpirationDatesReachObservers() {
        val seen = mutableListOf<Any?>()
        val subscription = AccessLevelExpirationNotifier.observeExpirations().subscribe { seen.add(it) }

        AccessLevelExpirationNotifier.instance.notify(listOf("2030-01-01"))

        // Unsubscribing before the assertion detaches this subscriber from the shared instance.
        subscription.unsubscribe()
        assertEquals(listOf<Any?>(listOf("2030-01-01")), seen)
    }
}
