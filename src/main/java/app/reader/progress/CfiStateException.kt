/*
 * Marks illegal-state failures under its own type; the message defaults to null.
 */
package app.reader.progress

class CfiStateException(message: String? = null) : IllegalStateException(message)
