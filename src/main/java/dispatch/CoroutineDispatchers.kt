/*
 * Makes app.factories.CoroutineDispatchers reachable from package dispatch without an import.
 */
package dispatch

typealias CoroutineDispatchers = app.factories.CoroutineDispatchers
