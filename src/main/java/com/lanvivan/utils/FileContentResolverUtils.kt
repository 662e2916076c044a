/*
 * Copies content behind a content Uri into a local temporary file that carries the content's own
 * name. fileFromUri resolves the display name from the resolver, or from the Uri path if that
 * fails, and creates a temp file. It then renames that file to the original name and streams the
 * content into it.
 */
package com.lanvivan.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.lanvivan.common.logger.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileContentResolverUtils(
    private val contentResolver: ContentResolver,
) {
    companion object {

        private const val TAG = "FileContentResolverUtils"
    }

    /**
     * Prefers the provider's DISPLAY_NAME with any directory part stripped; if that is null or
     * empty, falls back to the Uri path after its last separator, e.g. "/docs/a.pdf" gives
     * "a.pdf".
     */
    private fun getFileName(uri: Uri): String? {
        var result: String? = null
        contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val colIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                result = cursor.getString(colIndex)?.substringAfterLast(File.separatorChar)
            }
        }
        if (result == null || result?.isNotEmpty()?.not() ?: false) {
            val path = uri.path
            if (path != null) {
                val cut = path.lastIndexOf(File.separator)
                if (cut != -1) {
                    return path.substring(cut + 1)
                }
            }
        }
        return result
    }

    /**
     * An existing file with the target name is deleted first; newFile is returned whether or not
     * renameTo succeeded.
     */
    private fun rename(file: File, newName: String): File {
        val newFile = File(file.parent, newName)
        if (newFile != file) {
            if (newFile.exists() && newFile.delete()) {
                Logger.d(TAG, "Delete old $newName file")
            }
            if (file.renameTo(newFile)) {
                Logger.d(TAG, "Rename file to $newName")
            }
        }
        return newFile
    }

    /**
     * Splits at the last dot, e.g. "report.tar.gz" gives "report.tar" and ".gz"; without a dot the
     * extension is "".
     */
    private fun splitFileName(fileName: String): Array<String> {
        var name = fileName
        var extension = ""
        val i = fileName.lastIndexOf(".")
        if (i != -1) {
            name = fileName.substring(0, i)
            extension = fileName.substring(i)
        }
        return arrayOf(name, extension)
    }

    @Throws(IOException::class)
    fun fileFromUri(uri: Uri): File {
        // The names "." and ".." are rejected along with a missing name.
        val originalName = getFileName(uri)?.takeIf { it != "." && it != ".." }
            ?: throw IOException("Error getting file name")

        val splittedName = splitFileName(originalName)
        // The "tmp_" prefix keeps the prefix at the three-character minimum that createTempFile
        // requires, even for very short names.
        val file = File.createTempFile("tmp_${splittedName[0]}", splittedName[1]).let {
            rename(it, originalName)
        }
        file.deleteOnExit()

        // If openInputStream returns null, nothing is copied and the returned file stays empty.
        val stream = contentResolver.openInputStream(uri)
        stream.use { input ->
            FileOutputStream(file).use { output ->
                input?.copyTo(output)
            }
        }
        return file
    }
}
