/*
 * Makes debug.Assertions usable under the logging package through a type alias.
 */
package logging

typealias Assertions = debug.Assertions
