/*
 * Checks that retry calls the load lambda only when the state is Error, which moves the state to
 * Loading. Before any result and after onLoaded, retry does nothing. State.Error is compared by
 * equality, so it must hold the same exception.
 */
package contentloading

import org.junit.Assert.assertEquals
import org.junit.Test

class ContentLoadingManagerTest {

    @Test
    fun retryReloadsOnlyAfterAFailedLoad() {
        var loads = 0
        val manager = ContentLoadingManager { loads++ }

        manager.retry()
        manager.onLoaded()
        manager.retry()
        assertEquals(0, loads)
        assertEquals(ContentLoadingManager.State.Loaded, manager.state.value)

        val error = IllegalStateException("offline")
        manager.onError(error)
        assertEquals(ContentLoadingManager.State.Error(error), manager.state.value)
        manager.retry()
        assertEquals(1, loads)
        assertEquals(ContentLoadingManager.State.Loading, manager.state.value)
    }
}
