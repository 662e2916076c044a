/*
 * Checks how AttachInfo is turned into an outgoing attachment: an existing file reference is
 * reused, and anything else becomes a new upload.
 */
package com.yandex.messaging.internal.view.attach

import android.net.Uri
import com.yandex.messaging.internal.pending.OutgoingAttachment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttachInfoMappersTest {

    @Test
    fun `a file forwarded from another chat goes by reference, a new pick is uploaded from its uri`() {
        val uri = Uri.parse("content://media/42")
        // This AttachInfo has both a file id and a chat id set; `picked` has neither.
        val forwarded = AttachInfo(uri, "file-1", "0/0/chat", "cat.jpg", 1234L, "image/jpeg", 640, 480)
        val picked = AttachInfo(uri, null, null, "cat.jpg", 1234L, "image/jpeg", 640, 480, forceAsFile = true)

        // The existing attachment takes the chat id first and the file id second, the reverse of
        // AttachInfo's order, and stores the uri as a string.
        assertEquals(
            OutgoingAttachment.ExistingAttachment("0/0/chat", "file-1", "cat.jpg", 1234L, uri.toString(), "image/jpeg", 640, 480),
            forwarded.toOutgoingAttachment()
        )
        // A new attachment keeps only the uri string and forceAsFile. The name, size, type and
        // dimensions are not carried over.
        assertEquals(OutgoingAttachment.NewAttachment(uri.toString(), forceAsFile = true), picked.toOutgoingAttachment())
    }
}
