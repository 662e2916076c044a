/*
 * Lets this package's callers name debug.Assertions as assertion.Assertions.
 */
package assertion

typealias Assertions = debug.Assertions
