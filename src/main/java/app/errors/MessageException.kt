/*
 * An Exception subclass that carries only a message and no cause.
 */
package app.errors

class MessageException(message: String) : Exception(message)
