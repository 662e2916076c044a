/*
 * Keeps each string value as the whole text of a file named after its key inside one directory.
 * Reads return null when the directory or the file is missing. Read and write failures are logged
 * and swallowed instead of thrown. Clearing deletes the whole directory, and the next put creates
 * it again.
 */
package storage

import com.lanvivan.common.logger.Logger
import java.io.File

class DiskStorage(
    private val directory: File,
) : KeyValueStorage<String, String> {

    operator fun get(key: String): String? {
        return try {
            if (!directory.exists()) {
                return null
            }
            val file = File(directory, key)

            return if (file.exists()) {
                file.readText()
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(TAG, "get():", e)
            null
        }
    }

    override fun put(key: String, value: String) {
        try {
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // writeText replaces any earlier content, so a put to an existing key overwrites it.
            val file = File(directory, key).apply {
                createNewFile()
                writeText(value)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "put():", e)
        }
    }

    fun clear() {
        if (directory.exists()) {
           directory.deleteRecursively()
        }
    }

    companion object {
        private const val TAG = "DiskStorage"
    }
}
