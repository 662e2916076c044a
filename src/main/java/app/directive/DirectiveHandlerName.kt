/*
 * Names a handler as a distinct string type whose raw value stays private.
 */
package app.directive

@JvmInline
internal value class DirectiveHandlerName(private val rawValue: String)
