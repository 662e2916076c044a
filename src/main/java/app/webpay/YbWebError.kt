/*
 * Exception carrying only a message, used for web payment failures.
 */
package app.webpay

internal class YbWebError(message: String) : Exception(message)
