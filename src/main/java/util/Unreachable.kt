package util

/**
 * Marks a branch the code never takes; reaching it is a fault of the program.
 */
fun unreachable(): Nothing = throw IllegalStateException("Unreachable code reached")
