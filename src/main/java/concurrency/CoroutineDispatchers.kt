/*
 * Makes app.factories.CoroutineDispatchers reachable here as concurrency.CoroutineDispatchers, the
 * identical type.
 */
package concurrency

typealias CoroutineDispatchers = app.factories.CoroutineDispatchers
