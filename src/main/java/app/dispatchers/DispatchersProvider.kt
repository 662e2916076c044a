package app.dispatchers

/**
 * The payment parts' dispatchers are the app's coroutine dispatchers (as dispatchers.DispatchersProvider).
 */
typealias DispatchersProvider = app.factories.CoroutineDispatchers
