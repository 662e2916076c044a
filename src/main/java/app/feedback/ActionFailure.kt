package app.feedback

/**
 * A remote action's outcome when its response could not be read: the error, in place of the
 * Feedback that a readable response gives.
 */
class ActionFailure(val error: Throwable) : ActionSuccess
