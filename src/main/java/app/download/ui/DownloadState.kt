package app.download.ui

/**
 * Download state shown by the UI.
 */
sealed class DownloadState {

    /**
     * Download needs to be added.
     */
    data object Add : DownloadState()

    /**
     * Download is done.
     */
    data object Downloaded : DownloadState()

    /**
     * Download is in progress.
     *
     * @param progress the download progress in percent
     */
    data class Downloading(val progress: Int) : DownloadState()

    /**
     * Download is in progress with unknown progress.
     */
    data object Indeterminate : DownloadState()

    /**
     * Content is not downloaded.
     */
    data object NotDownloaded : DownloadState()

    companion object Factory2 {

        /**
         * Creates a [DownloadState] from the downloaded flag and the download progress.
         *
         * @param isDownloaded flag to indicate that book is downloaded or not.
         * @param progress progress of downloading operation of a book; -1 means not downloaded,
         * 1000000 means unknown progress and 100 means downloaded.
         */
        fun of(
            isDownloaded: Boolean = false,
            progress: Int = 100,
        ): DownloadState {
            // Order matters: isDownloaded is checked first, so a false flag gives Add whatever the
            // progress is.
            return when {
                !isDownloaded -> Add
                progress == -1 -> NotDownloaded
                // Checked before the 100 case, so this sentinel is never reported as a percentage
                // in Downloading.
                progress == 1000000 -> Indeterminate
                // With the default arguments, of() returns Add, because isDownloaded defaults to
                // false. Only of(isDownloaded = true) with no progress gives Downloaded.
                progress == 100 -> Downloaded
                else -> Downloading(progress)
            }
        }
    }
}
