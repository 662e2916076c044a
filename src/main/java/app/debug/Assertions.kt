/*
 * Lets code in app.debug use debug.Assertions by its short name.
 */
package app.debug

typealias Assertions = debug.Assertions
