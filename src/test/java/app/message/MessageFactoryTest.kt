/*
 * Checks MessageFactory.withAttachments, which takes a pending image draft and the files uploaded
 * for it and returns the message to send. The draft's pending attachments are dropped, the
 * uploaded file's id, name, size and dimensions are copied into the image data, and the message
 * id, reply target and callback data carry over from the draft.
 */
package app.message

import analytics.NavigationSource
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.net.file.UploadedFile
import com.yandex.messaging.internal.pending.OutgoingAttachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** An image draft whose upload has finished carries the uploaded file in its data and keeps its id. */
class MessageFactoryTest {

    @Test
    fun uploadedImageGoesIntoTheDraftData() {
        // The draft starts with empty image data and one local content attachment not yet
        // uploaded; its fifth argument, the reply target, is null here.
        val draft = MessageDraft(
            "m1", ImageMessageData(), null, arrayOf(OutgoingAttachment.NewAttachment("content://img/1", false)),
            null, null, null, NavigationSource.Menu, false
        )
        // The info fields are read back below as name, size 2048, width 640 and height 480.
        val uploaded = UploadedFile("file-1", UploadedFile.Info("cat.png", 2048L, 640, 480, false))

        val sent = MessageFactory().withAttachments(draft, listOf(uploaded), NavigationSource.Menu, false)

        assertEquals("m1", sent.messageId)
        // Once the upload is in the data, the pending attachments are null, not an empty array.
        assertNull(sent.attachments)
        val data = sent.messageData as ImageMessageData
        assertEquals(1, data.type)
        assertEquals("file-1", data.fileId)
        assertEquals("cat.png", data.fileName)
        assertEquals(640, data.width)
        assertEquals(480, data.height)
        assertEquals(2048L, data.fileSize)
    }

    @Test
    fun aReplyKeepsItsTargetAfterTheUpload() {
        val draft = MessageDraft(
            "m2", ImageMessageData(), null, arrayOf(OutgoingAttachment.NewAttachment("content://img/2", false)),
            "tag-1", null, null, NavigationSource.Menu, false, callbackData = "reply-7"
        )
        val uploaded = UploadedFile("file-2", UploadedFile.Info("dog.png", 1024L, 320, 240, false))

        val sent = MessageFactory().withAttachments(draft, listOf(uploaded), NavigationSource.Menu, false)

        // The reply target "tag-1" and callback data "reply-7" survive the rebuild of the message
        // data.
        assertEquals("tag-1", sent.replyToId)
        assertEquals("reply-7", sent.callbackData)
    }
}
