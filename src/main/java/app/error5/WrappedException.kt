/*
 * Carries any Throwable inside an Exception subclass, exposed as the throwable property.
 */
package app.error5

class WrappedException(val throwable: Throwable) : Exception()
