package app.ui.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * What the content resolver tells of a shared uri. Written from its callers (AttachUriHelper,
 * ChatInputBrick, AskDiskSpaceDialog): its type, whether it can still be opened, its display
 * name and its size. getFileName and getFileSize throw when the provider has no row for the uri;
 * their callers fall back.
 */
object ContentUriInfo {

    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String? = context.contentResolver.getType(uri)

    @JvmStatic
    fun isAccessible(context: Context, uri: Uri): Boolean = try {
        context.contentResolver.openInputStream(uri)?.close() != null
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String = query(context, uri, OpenableColumns.DISPLAY_NAME) { getString(it) }

    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long = query(context, uri, OpenableColumns.SIZE) { getLong(it) }

    private fun <T> query(context: Context, uri: Uri, column: String, read: android.database.Cursor.(Int) -> T): T {
        val cursor = context.contentResolver.query(uri, arrayOf(column), null, null, null)
            ?: throw IllegalArgumentException("No provider row for $uri")
        return cursor.use {
            if (!it.moveToFirst()) throw IllegalArgumentException("No provider row for $uri")
            it.read(it.getColumnIndexOrThrow(column))
        }
    }
}
