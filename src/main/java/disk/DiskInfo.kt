package disk

/**
 * How much of the user's cloud disk is used, out of its total size, in bytes.
 */
data class DiskInfo(
    val usedSpace: Long,
    val totalSpace: Long,
)
