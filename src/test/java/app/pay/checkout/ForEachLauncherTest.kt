/*
 * Checks that the store's ForEachLauncher hands each dispatched action to every checkout handler,
 * in list order, after the reducer has produced the new state.
 */
package app.pay.checkout

import app.store.Action2
import app.store.Reducer
import app.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ForEachLauncherTest {

    private object Pay : Action2

    @Test
    fun everyHandlerGetsTheActionAfterTheReducerHasTakenIt() {
        val seen = mutableListOf<String>()
        fun handler(name: String) = object : CheckoutHandler {
            override suspend fun process(store: Store, action: Action2): Any? {
                assertSame(Pay, action)
                seen += "$name saw ${store.state}"
                return null
            }
        }
        // The reducer adds one, so from the initial 0 each handler should see state 1.
        val reducer = Reducer { state, _ -> (state as Int) + 1 }
        // With the unconfined dispatcher and handlers that never suspend, both handlers finish
        // before dispatch returns.
        val store = Store(0, reducer, listOf(ForEachLauncher(listOf(handler("a"), handler("b")), CoroutineScope(Dispatchers.Unconfined))))

        store.dispatch(Pay)

        assertEquals(listOf("a saw 1", "b saw 1"), seen)
    }
}
