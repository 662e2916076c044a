package datetime

/**
 * Epoch seconds from the server as epoch milliseconds, multiplied without an overflow check.
 */
fun Long.toInstantWithoutControl(): Long = this * 1000
