package sync.progress.analytics

/**
 * The HTTP status of a failed progress upload.
 */
class SendProgressErrorResponse(val status: Int)
