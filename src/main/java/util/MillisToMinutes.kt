package util

import java.util.concurrent.TimeUnit

/** This count of milliseconds in whole minutes. */
fun Int.millisToMinutes(): Int = TimeUnit.MILLISECONDS.toMinutes(toLong()).toInt()
