/*
 * Lets this package use debug.Assertions under its own name.
 */
package diagnostics

typealias Assertions = debug.Assertions
