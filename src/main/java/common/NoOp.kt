package common

/** Does nothing: marks a branch that is meant to do nothing. */
fun noOp() = Unit

// Built once, in util; this name reaches the same one.
fun doNothing() = util.doNothing()
