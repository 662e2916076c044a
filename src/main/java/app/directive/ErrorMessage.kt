/*
 * Wraps an error text, and as a plain class its instances compare by identity.
 */
package app.directive

internal class ErrorMessage(val message: String)
