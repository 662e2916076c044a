/*
 * Wraps a string as a distinct type whose rawValue cannot be read from outside.
 */
package app.directive

@JvmInline
internal value class CapabilityId(private val rawValue: String)
