/*
 * Sealed base whose subclasses each supply a lambda returning a nullable value.
 */
package ui.invalidation

sealed class Producer(
    val producer: () -> Any?
)
