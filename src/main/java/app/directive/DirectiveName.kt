/*
 * Wraps a directive name and keeps rawValue public so failure messages and resolvers can read it.
 */
package app.directive

@JvmInline
internal value class DirectiveName(val rawValue: String)
