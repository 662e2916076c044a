package app.http

/**
 * Which HTTP statuses of a failed request are worth sending again later: a timeout (408), too
 * many requests (429) and server errors (5xx). Other client errors would fail the same way again.
 */
object HttpRetryPolicy {

    fun isRetryable(statusCode: Int): Boolean =
        statusCode == 408 || statusCode == 429 || HttpStatusCodes.INSTANCE.isServerError(statusCode)
}
