package app.logging

/**
 * Lets code in this package name the debug Assertions directly.
 */
typealias Assertions = debug.Assertions
