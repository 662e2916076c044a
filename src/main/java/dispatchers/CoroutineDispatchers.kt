/*
 * Same type as DispatchersProvider here: both alias app.factories.CoroutineDispatchers.
 */
package dispatchers

typealias CoroutineDispatchers = app.factories.CoroutineDispatchers
