/*
 * Handles a picked file URI by sending it to the JS facade as an attach-file command, URL-encoded
 * and paired with a display name. The name comes from the content provider's display-name column.
 * If that query fails, returns no row or lacks the column, the URI's last path segment is used
 * instead, and failing that a fixed default name.
 */
package app.fallback

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.provider.OpenableColumns
import app.directives.attachFile
import app.providers.Command
import app.reporting.ItemEventListener
import app.uri.UriHandler
import app.webchat.events.FileSharingError
import quark.QuarkJsFacade
import java.net.URLEncoder

class DisplayNameReporter(
    private val quarkJsFacade: QuarkJsFacade,
    private val metrica: ItemEventListener,
    context: Context
) : UriHandler {

    private val contentResolver = context.contentResolver

    override fun handleUri(uri: Uri) {
        val value = URLEncoder.encode(uri.toString(), Charsets.UTF_8.name())
        val name = getName(uri)
        quarkJsFacade.provide(Command.attachFile(value, name))
    }

    private fun getName(uri: Uri): String {
        // Remote and permission failures are reported as a file-name failure, then treated as if
        // no name was found.
        val name = try {
            contentResolver.queryDisplayName(uri)
        } catch (e: RemoteException) {
            metrica.onItemFailed(FileSharingError.GetFileNameFailed(uri.toString()), e)
            null
        } catch (e: SecurityException) {
            metrica.onItemFailed(FileSharingError.GetFileNameFailed(uri.toString()), e)
            null
        }

        return name ?: uri.lastPathSegment ?: DEFAULT_NAME
    }

    private fun ContentResolver.queryDisplayName(uri: Uri): String? {
        val name = arrayOf(OpenableColumns.DISPLAY_NAME)
        return query(uri, name, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A cursor with no rows, or without the display-name column, yields null.
            when (cursor.moveToFirst() && index != -1) {
                true -> cursor.getString(index)
                else -> null
            }
        }
    }

    private companion object {
        const val DEFAULT_NAME = "UNKNOWN"
    }

}
