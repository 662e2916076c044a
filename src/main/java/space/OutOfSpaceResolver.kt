package space

/**
 * Frees device space for a download that ran out of it; true once the space asked for
 * ([element], in bytes) is freed, so the download may be retried.
 */
interface OutOfSpaceResolver {

    fun resolveSpace(element: Long): Boolean
}
