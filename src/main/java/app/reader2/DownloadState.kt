/*
 * Models the download control's states. Only Downloading carries byte counts, and it derives
 * megabyte sizes and a percent value from them.
 */
package app.reader2

import app.util6.bytesToMegabytes

sealed class DownloadState {

  data object Hidden : DownloadState()

  /**
   * Книга не скачана.
   */
  data class NotDownloaded(val sizeMb: Int) : DownloadState()

  /**
   * Книга полностью скачана.
   */
  data object Downloaded : DownloadState()

  /**
   * Скачивание книги начато.
   */
  data class Indeterminate(val sizeMb: Int) : DownloadState()

  data object AddToLibrary : DownloadState()

  /**
   * Progress multiplies by 100 before dividing, in Long, so 5 of 20 bytes gives 25 rather than 0.
   */
  data class Downloading(
    val downloadedSizeBytes: Long,
    val totalSizeBytes: Long
  ) : DownloadState() {
    val downloadedSizeMb: Long = downloadedSizeBytes.bytesToMegabytes()
    val totalSizeMb: Long = totalSizeBytes.bytesToMegabytes()
      .coerceAtLeast(1L) // Не меньше 1 МБ.

    /**
     * Если [totalSizeBytes] будет 0, то прогресс 0%
     */
    val progressPercent get() = if (totalSizeBytes <= 0) 0 else (100 * downloadedSizeBytes / totalSizeBytes).toInt()
  }
}
