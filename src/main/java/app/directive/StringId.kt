/*
 * Wraps a string as a distinct type whose raw value stays private.
 */
package app.directive

@JvmInline
internal value class StringId(private val rawValue: String)
