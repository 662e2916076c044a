package app.sync

/**
 * One comparison of a reference clock (NTP or the server) with the device clock around a request;
 * [offsetMillis] is positive when the reference clock is ahead.
 */
data class TimeMeasurement(
    val serverTimeMillis: Long,
    val deviceTimeBeforeRequestMillis: Long,
    val deviceTimeAfterResponseMillis: Long,
    val offsetMillis: Long,
)
