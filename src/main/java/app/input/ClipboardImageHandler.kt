/*
 * Sends clipboard or received content as message attachments when its clip is described with an
 * image MIME type. Both onPaste and onReceiveContent pass the clip to sendClipboardImages, which
 * resolves each item URI through AttachUriHelper and hands the resolved URIs to
 * MessageComposeListener in one call.
 */
package app.input

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.core.view.ContentInfoCompat
import app.common.ClipboardController
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.attach.AttachUriHelper
import javax.inject.Inject

class ClipboardImageHandler @Inject constructor(
    private val context: Context,
    private val clipboardController: ClipboardController,
    private val sendMessageFacade: MessageComposeListener,
    private val analytics: AppMetricaReporter
) {
    /**
     * A URI that can't be read for lack of permission is reported, shown as a short toast and
     * yields null, so that one item is skipped and the rest of the batch still goes out.
     */
    private fun loadAttachInfo(uri: Uri): AttachInfo? {
        return try {
            AttachUriHelper.resolveAttachInfo(context, uri)
        } catch (e: SecurityException) {
            analytics.reportError("clipboard_loading_error", e)
            Toast.makeText(context, AppResources.string.loading_error, Toast.LENGTH_SHORT).show()
            null
        }
    }

    private fun sendClipboardImages(data: ClipData): Boolean {
        val description = data.description ?: return false
        // The wildcard accepts any image subtype; a clip without one returns false and is left for
        // the caller.
        if (!description.hasMimeType("image/*")) return false

        val uris = (0 until data.itemCount).map { data.getItemAt(it) }.map { clipItem -> clipItem.uri }
        val attachInfo = uris.filterNotNull().mapNotNull { uri ->
            loadAttachInfo(uri)
        }

        // True only if at least one URI resolved; items with no URI or a failed resolution are
        // dropped without notice.
        if (attachInfo.isNotEmpty()) {
            sendMessageFacade.onAttachmentsSend(attachInfo.map { it.uri }, null, null, null)
            return true
        } else {
            return false
        }
    }

    private fun ClipData.Item.hasUri(): Boolean {
        return uri != null
    }

    // Returns true when there is no clip to paste.
    fun onPaste(): Boolean {
        val data = clipboardController.getPrimaryClip2() ?: return true
        return sendClipboardImages(data)
    }

    /**
     * On a successful send only the items without a URI are handed back, which is null when every
     * item had one; otherwise the untouched input is returned, so nothing is consumed.
     */
    fun onReceiveContent(contentInfo: ContentInfoCompat): ContentInfoCompat? {
        val pair = contentInfo.partition { it.hasUri() }
        val uriContentInfo = pair.first
        val remaining = pair.second
        if (uriContentInfo != null) {
            val data = uriContentInfo.clip
            if (sendClipboardImages(data)) {
                return remaining
            }
        }
        return contentInfo
    }
}
