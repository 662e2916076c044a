package app.util

/** Bytes as megabytes with the fraction kept: 1572864 bytes gives 1.5. */
fun Long.bytesToMegabytesFraction(): Float = this / 1024f / 1024f
