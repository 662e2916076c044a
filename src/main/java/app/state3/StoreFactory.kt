/*
 * Declares a factory for StateStore instances where only initialState and executorFactory are
 * required. When no reducer is passed, one that always returns the current state is used.
 */
package app.state3

import com.arkivanov.mvikotlin.core.store.Reducer

interface StoreFactory {

    fun createStore(
        name: String? = null,
        enableLogging: Boolean = true,
        initialState: Any,
        bootstrapper: ValueObserver? = null,
        executorFactory: () -> Any,
        reducer: Reducer<Any?, Any?> = IdentityReducer.reducer as Reducer<Any?, Any?>
    ): StateStore

    object IdentityReducer {
        // Keeps the current state whatever message arrives.
        val reducer = Reducer<Any, Any> { this }
    }
}
