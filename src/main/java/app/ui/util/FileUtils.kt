package app.ui.util

import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * File helpers the messenger and its attachments call: directories made on demand, recursive
 * deletion, MIME types by file extension and stream copying. Written from its callers.
 */
object FileUtils {

    /**
     * Makes [dir] and its parents, trying up to [attempts] times; returns the directory, or null
     * when it still does not exist.
     */
    @JvmStatic
    fun ensureDirectory(dir: File, attempts: Int): File? {
        repeat(attempts) {
            if (dir.isDirectory || dir.mkdirs()) return dir
        }
        return if (dir.isDirectory) dir else null
    }

    /** Deletes [dir] with everything in it; a null or missing directory is left alone. */
    @JvmStatic
    fun deleteDirectory(dir: File?) {
        dir?.deleteRecursively()
    }

    /** Deletes everything in [dir] and keeps the directory itself. */
    @JvmStatic
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Deletes [file] or a directory with its contents; throws when something could not be deleted. */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteRecursively(file: File) {
        if (!file.deleteRecursively()) throw IOException("Can't delete $file")
    }

    /** The MIME type of a file name or URL by its extension; null when the extension is unknown. */
    @JvmStatic
    fun getMimeType(url: String): String? =
        MimeTypeMap.getFileExtensionFromUrl(url)
            .ifEmpty { url.substringAfterLast('/').substringAfterLast('.', "") }
            .takeIf { it.isNotEmpty() }
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }

    @JvmStatic
    fun getMimeType(file: File): String? = getMimeTypeFromName(file.name)

    @JvmStatic
    fun getMimeTypeFromName(name: String): String? =
        name.substringAfterLast('.', "")
            .takeIf { it.isNotEmpty() }
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }

    @JvmStatic
    fun getMimeTypeFromFile(file: File): String? = getMimeTypeFromName(file.name)

    /** Copies all of [input] into [output]; returns the number of bytes copied. */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(input: InputStream, output: OutputStream): Long = input.copyStream(output)
}
