/*
 * Wraps any throwable as the cause of a new Throwable, whose message becomes the cause's
 * toString().
 */
package error.wrap

class ErrorWrapper(throwable: Throwable) : Throwable(throwable)
