package util

import java.util.concurrent.TimeUnit

/** This count of seconds in milliseconds. */
fun Long.secondsToMillis(): Long = TimeUnit.SECONDS.toMillis(this)
