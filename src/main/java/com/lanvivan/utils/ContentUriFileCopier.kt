/*
 * Copies the content behind a content URI into a local temp file named after the source's file
 * name. The name comes from the provider's display name or, failing that, the last segment of the
 * URI path; it is split into base and extension to create a temp file, which is then renamed to
 * the full original name in the same directory before the bytes are streamed in. The file is
 * marked for deletion when the JVM exits.
 */
package com.lanvivan.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.lanvivan.common.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ContentUriFileCopier(private val contentResolver: ContentResolver) {
  @Throws(IOException::class)
  fun copyToTempFile(uri: Uri): File {
    // File(it).name drops any directory parts from the reported name, and empty, "." and ".." are
    // rejected, so the name can only point at a file inside the temp directory.
    val fileNameNotNull = uri.queryDisplayName()
      ?.let { File(it).name }
      ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
      ?: throw IOException("Error getting file name")
    val (fileName, extension) = splitFileName(fileNameNotNull)

    // The "tmp_" prefix keeps the temp file prefix at the three characters File.createTempFile
    // requires, even for one-letter names.
    @Suppress("BlockingMethodInNonBlockingContext")
    val tempFileFromUri: File =
      File.createTempFile("tmp_$fileName", extension).renameFileTo(fileNameNotNull).apply {
        // delete automatically on jvm close
        @Suppress("BlockingMethodInNonBlockingContext")
        deleteOnExit()
      }

    // If the resolver returns no stream, the file is still returned, with no content.
    contentResolver.openInputStream(uri).use { inputStream ->
      FileOutputStream(tempFileFromUri).use { outputStream -> inputStream?.copyTo(outputStream) }
    }

    return tempFileFromUri
  }

  private fun Uri.queryDisplayName(): String? {
    val displayName = this.let {
      contentResolver.query(it, null, null, null, null, null)
    }?.use {
      if (it.moveToFirst()) {
        // The display name column is read from the first row only; no row gives null and falls
        // through to the path.
        val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)

        it.getString(columnIndex)
      } else {
        null
      }
    }
    if (!displayName.isNullOrEmpty()) {
      return displayName
    }

    // Fallback to the text after the last separator; for the path /docs/report.pdf this returns
    // report.pdf, and a path without a separator yields the null or empty display name.
    this.path?.let { path ->
      File.separator.let { separator ->
        path.lastIndexOf(separator).takeIf { it != -1 }?.plus(1)?.let { index ->
          return path.substring(index)
        }
      }
    }

    return displayName
  }

  private fun File.renameFileTo(fileName: String): File {
    val newFile = File(parent, fileName)
    if (newFile != this) {
      // A file already holding the target name is deleted first so the rename can take its place.
      if (newFile.exists() && newFile.delete()) {
        Logger.d("FileContentResolverUtils", "Delete old $fileName file")
      }
      if (this.renameTo(newFile)) {
        Logger.d("FileContentResolverUtils", "Rename file to $fileName")
      }
    }

    return newFile
  }

  /**
   * Splits at the last dot, keeping the dot in the extension: archive.tar.gz gives archive.tar and
   * .gz, and a name without a dot gives the whole name and an empty extension.
   */
  private fun splitFileName(fileName: String): Array<String> {
    var result: String = fileName
    var extension = ""
    fileName.lastIndexOf(".").takeIf { it != -1 }.let { index ->
      if (index != null) {
        result = fileName.substring(0, index)
        extension = fileName.substring(index)
      }
    }

    return arrayOf(result, extension)
  }

  companion object
}
