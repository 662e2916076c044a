/*
 * Checks DeeplinkTagStore through its KeyValueStore interface. A prepared key is contained and an
 * unprepared one is not. Repeated get calls return the same router, and clear removes the prepared
 * key.
 */
package app.deeplink

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeeplinkTagStoreTest {

    @Test
    fun preparedContainerKeepsItsRouterUntilCleared() {
        val store: KeyValueStore = DeeplinkTagStore()
        store.prepare("library")

        assertTrue(store.contains("library"))
        assertFalse(store.contains("shelf"))
        assertSame(store.get("library").router, store.get("library").router)

        store.clear()
        assertFalse(store.contains("library"))
    }
}
