package timing

/**
 * A duration counted in milliseconds, as milliseconds (the count itself).
 */
fun Long.toMillis(): Long = this
