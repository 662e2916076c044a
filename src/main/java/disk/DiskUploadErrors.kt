package disk

/**
 * The HTTP statuses of an upload to the user's disk that a retry cannot mend (which the request
 * policy would otherwise retry as server errors).
 */
object DiskUploadErrors {
    /** 507: the disk has no room left. */
    private const val INSUFFICIENT_STORAGE = 507

    @JvmStatic
    fun nonRetryableCodes(): Set<Int> = setOf(INSUFFICIENT_STORAGE)
}
