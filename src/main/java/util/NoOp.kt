package util

/** Does nothing: marks a branch that is meant to do nothing. */
fun noOp() = Unit

/** Does nothing: marks a branch that is meant to do nothing. */
fun doNothing() = noOp()

/** Does nothing: marks a branch that is meant to do nothing. */
fun noop() = noOp()

/** Ignores a value or an event that needs no action ([app.util6.consume]). */
fun consume(value: Any? = null) = app.util6.consume(value)

/** A state or event this handler takes no action on. */
fun unhandled() = noOp()
