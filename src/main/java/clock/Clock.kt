package clock

/** The wall clock, in milliseconds since the epoch. */
fun currentTimeMillis(): Long = System.currentTimeMillis()
