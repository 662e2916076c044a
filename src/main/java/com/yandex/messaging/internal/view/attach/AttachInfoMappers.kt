/*
 * Extension functions map sharing data and stored outgoing attachments into AttachInfo, and map
 * AttachInfo back to an OutgoingAttachment for sending. Shared images get a MIME type guessed from
 * their name. Shared files get Uri.EMPTY, no MIME type and 0x0 dimensions. The reverse mapping
 * keys only on originalChatId and existingId, so an AttachInfo built from an ExistingAttachment
 * maps back to the same kind.
 */
package com.yandex.messaging.internal.view.attach

import android.net.Uri
import app.ui.util.FileUtils
import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.ui.sharing.SharingData

fun SharingData.SharingImageData.fromSharingImage(): AttachInfo {
    return AttachInfo(
        uri,
        existingFileId,
        origChatId,
        name,
        size,
        FileUtils.getMimeTypeFromName(name),
        width,
        height
    )
}

fun SharingData.SharingFileData.fromSharingFile(): AttachInfo {
    return AttachInfo(Uri.EMPTY, existingFileId, origChatId, name, size, null, 0, 0)
}

fun OutgoingAttachment.ExistingAttachment.fromExistingAttachment(): AttachInfo {
    // A null uri string becomes Uri.EMPTY, so the AttachInfo never holds a null Uri.
    return AttachInfo(
        uri?.let { Uri.parse(it) } ?: Uri.EMPTY,
        existingId,
        originalChatId,
        fileName,
        fileSize,
        mimeType,
        width,
        height
    )
}

fun AttachInfo.toOutgoingAttachment(): OutgoingAttachment {
    // An attachment that already exists in another chat is re-sent by reference
    val originalChatId = originalChatId
    // The local copies let the null checks below smart-cast both values. If either is null, the
    // attachment is sent as new.
    val existingId = existingId
    return if (originalChatId != null && existingId != null) {
        OutgoingAttachment.ExistingAttachment(
            originalChatId,
            existingId,
            fileName,
            this.size,
            this.uri.toString(),
            mimeType,
            width,
            height
        )
    } else {
        // Only the uri string and forceAsFile are passed on, so name, size, MIME type and
        // dimensions are not carried over.
        OutgoingAttachment.NewAttachment(uri.toString(), forceAsFile = forceAsFile)
    }
}
