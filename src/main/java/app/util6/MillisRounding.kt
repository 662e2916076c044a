package app.util6

import kotlin.math.roundToInt

/** Milliseconds as whole seconds, rounded to the nearest: 1499 gives 1, 1500 gives 2. */
fun Long.millisToRoundedSeconds(): Int = (this / 1000.0).roundToInt()
