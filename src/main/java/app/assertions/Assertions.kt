/*
 * Lets this package name debug.Assertions directly; both names are one type.
 */
package app.assertions

typealias Assertions = debug.Assertions
