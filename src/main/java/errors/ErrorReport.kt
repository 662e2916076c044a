package errors

/**
 * An error as it is reported: its message with where and in which request it happened; any part
 * may be absent.
 */
interface ErrorReport {
    val message: String?
    val version: String?
    val service: String?
    val source: String?
    val requestId: String?
    val additional: String?
}
