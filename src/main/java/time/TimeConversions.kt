package time

import java.util.concurrent.TimeUnit

/** Whole seconds of a span in milliseconds, truncated: 1999 ms gives 1 s. */
fun Long.millisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)
