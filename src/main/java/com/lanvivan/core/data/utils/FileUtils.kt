/*
 * Writes one file as the single entry of a new zip archive beside it, named by appending a suffix,
 * and returns the archive's path even when compressing failed.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.common.logger.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {

  private const val TAG = "FileUtils"

  fun zipFile(file: File, suffix: String = ".zip"): File {

    Logger.debug(TAG) { "zipFile: $file, suffix = $suffix" }

    // For /data/a.log and the default suffix this is /data/a.log.zip; an existing archive is
    // overwritten.
    val zipFile = File(file.path + suffix)
    val buffer = ByteArray(1024)

    try {

      ZipOutputStream(FileOutputStream(zipFile)).use { out ->
        out.putNextEntry(ZipEntry(file.name))

        FileInputStream(file).use { inputStream ->
          var len: Int
          // read returns -1 at end of file, which ends the loop after the last chunk of up to 1024
          // bytes.
          while (inputStream.read(buffer).also { len = it } > 0) {
            out.write(buffer, 0, len)
          }
        }
        out.closeEntry()
      }

    } catch (it: FileNotFoundException) {
      // Errors are only logged; streams opened before the failure are closed by use.
      Logger.error(TAG, it) { "zipFile: not found" }
    } catch (it: IOException) {
      Logger.error(TAG, it) { "zipFile: io exception" }
    }

    return zipFile
  }
}
