package errors

/** A download task was submitted while the same task is still in the active queue. */
class TaskAlreadyQueuedException : IllegalStateException("Task is already in the active queue")
