package marker

/**
 * Marks a value that is not set, so that null stays a value of its own.
 */
object Absent
