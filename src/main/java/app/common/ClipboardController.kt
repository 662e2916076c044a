/*
 * Wraps the system clipboard so callers can read the primary clip, clear it, or write a plain-text
 * or raw-URI clip. Each write builds a ClipData and hands it to the clipboard manager. It returns
 * true on success and false when the call throws RemoteException; other exceptions reach the
 * caller.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import javax.inject.Inject

class ClipboardController @Inject constructor(private val context: Context) {
    /**
     * Looked up from the context on every access instead of being cached.
     */
    private val clipboardManager: ClipboardManager
        get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun getPrimaryClip2(): ClipData? = clipboardManager.primaryClip

    fun clearClipboard(): Boolean {
        return try {
            clipboardManager.clearPrimaryClip()
            true
        } catch (e: RemoteException) {
            false
        }
    }

    /**
     * Formats the resource with the arguments, then stores the result through copyLinkText as a
     * URI clip rather than as plain text.
     */
    fun copyStringResource(resId: Int, vararg formatArgs: Any): Boolean {
        val text = context.getString(resId, *formatArgs)
        return copyLinkText(link = text)
    }

    fun copyLinkUri(label: String = "Link", link: Uri): Boolean {
        return try {
            val clipData = ClipData.newRawUri(label, link)
            clipboardManager.setPrimaryClip(clipData)
            true
        } catch (e: RemoteException) {
            false
        }
    }

    fun copyLinkText(label: String = "Link", link: String): Boolean {
        return try {
            // The text is parsed into a Uri, so the clip holds a URI item, not plain text.
            val clipData = ClipData.newRawUri(label, Uri.parse(link))
            clipboardManager.setPrimaryClip(clipData)
            true
        } catch (e: RemoteException) {
            false
        }
    }

    fun copyPlainText(label: CharSequence, text: CharSequence): Boolean {
        return try {
            val clipData = ClipData.newPlainText(label, text)
            clipboardManager.setPrimaryClip(clipData)
            true
        } catch (e: RemoteException) {
            false
        }
    }
}
