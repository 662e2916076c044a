package app.notifications.chat

import android.net.Uri

/**
 * The media preview of a notification message: the content URI and its MIME type, attached to
 * the notification's message so the system can show the preview.
 */
data class MediaData(
    val mimeType: String,
    val uri: Uri,
)
