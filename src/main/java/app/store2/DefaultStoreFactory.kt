/*
 * Builds each StateStore as an MviStore from the given initial state, bootstrapper, reducer and a
 * newly made executor, and starts it at once when autoInit is true.
 */
package app.store2

import app.state3.Reducer
import app.state3.StateHolder
import app.state3.StateStore
import app.state3.StoreFactory
import app.state3.ValueObserver

class DefaultStoreFactory : StoreFactory {
    override fun createStore(
        name: String?,
        autoInit: Boolean,
        initialState: Any,
        bootstrapper: ValueObserver?,
        executorFactory: () -> StateHolder,
        reducer: Reducer
    ): StateStore {
        // executorFactory is called once per store, so each store gets its own executor.
        val mviStore = MviStore(initialState, bootstrapper, executorFactory(), reducer)
        if (autoInit) {
            mviStore.start()
        }
        return mviStore
    }
}
