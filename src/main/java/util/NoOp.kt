package util

/** Does nothing: marks a branch that is meant to do nothing. */
fun noOp() = Unit

/** Does nothing: marks a branch that is meant to do nothing. */
fun doNothing() = noOp()

/** Does nothing: marks a branch that is meant to do nothing. */
fun noop() = noOp()
