package app.sync

/** The server time an NTP query gave, and how long the query took (ms, wall-clock independent). */
internal class NtpResult(
    val ntpTime: Long,
    val queryDurationMillis: Long,
)
