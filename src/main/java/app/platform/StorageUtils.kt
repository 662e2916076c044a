/*
 * Answers storage questions: free bytes on a volume, whether a secondary external files directory
 * is usable, and whether a URL's extension maps to HTML or an image MIME type. Both URL checks go
 * through getMimeType. The StorageUtils object forwards to the top-level functions for Java
 * callers.
 */
package app.platform

import android.content.Context
import android.os.StatFs
import android.webkit.MimeTypeMap
import app.util6.nullIfEmpty
import java.io.File

private val imageMimeTypes = arrayOf(
    "image/bmp",
    "image/gif",
    "image/jpeg",
    "image/png",
    "image/svg+xml",
    "image/tiff",
    "image/webp"
)

fun File.getAvailableSpace(): Long = StatFs(path).availableBytes

/**
 * Returns null when the URL has no extension or the extension is unknown. For example,
 * "pics/a.png" gives "png" and then "image/png".
 */
private fun getMimeType(url: String): String? = MimeTypeMap.getFileExtensionFromUrl(url).nullIfEmpty()
    ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

fun Context.hasExternalStorage(): Boolean = getExternalStorageDir() != null

fun isHtmlUrl(url: String): Boolean = getMimeType(url) == "text/html"

fun isImageUrl(url: String): Boolean = getMimeType(url) in imageMimeTypes

/**
 * Picks the first external files directory that is not the primary one and not under
 * "storage/emulated/0". When getExternalFilesDir returns null, only the path and existence checks
 * apply.
 */
fun Context.getExternalStorageDir(): File? =
    getExternalFilesDir(null)
        ?.absolutePath
        .let { externalPath ->
            // lazy, so directories are only created until the first usable one is found
            getExternalFilesDirs(null)
                .asSequence()
                .filterNotNull()
                .filter { it.isUsableExternalDir(externalPath) }
                .elementAtOrNull(0)
        }

private fun File.isUsableExternalDir(externalPath: String?): Boolean {
    return absolutePath != externalPath &&
        !absolutePath.contains("storage/emulated/0") &&
        (exists() || mkdirs())
}

/**
 * The functions above under the names their callers use.
 */
object StorageUtils {
    @JvmStatic
    fun getAvailableSpace(dir: File): Long = dir.getAvailableSpace()

    @JvmStatic
    fun hasExternalStorage(context: Context): Boolean = context.hasExternalStorage()

    @JvmStatic
    fun getExternalStorageDir(context: Context): File? = context.getExternalStorageDir()

    @JvmStatic
    fun isHtmlUrl(url: String): Boolean = app.platform.isHtmlUrl(url)

    @JvmStatic
    fun isImageUrl(url: String): Boolean = app.platform.isImageUrl(url)
}
