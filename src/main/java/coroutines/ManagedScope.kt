/*
 * ManagedScope is plain kotlinx CoroutineScope; the alias adds no lifecycle handling.
 */
package coroutines

typealias ManagedScope = kotlinx.coroutines.CoroutineScope
