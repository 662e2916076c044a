/*
 * Lets this package name debug.Assertions directly; both names are one type.
 */
package app.asserts

typealias Assertions = debug.Assertions
