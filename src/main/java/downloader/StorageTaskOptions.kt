package downloader

/** How a stored download task may run: whether it may use cellular data. */
data class StorageTaskOptions(val useCellular: Boolean)
