/*
 * Checks that a URL preview response carrying a video becomes a VideoPreview. The preview's url is
 * taken from the video, not from the page or the image. A response with no preview maps to null.
 */
package urlpreview

import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.core.net.entities.UrlPreviewDto
import com.yandex.messaging.internal.entities.UrlPreviewImageDto
import com.yandex.messaging.internal.entities.UrlPreviewVideoDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UrlPreviewTest {

    @Test
    fun `a preview with a video source becomes a video preview named by that source`() {
        val response = GetUrlPreviewResponse(
            url = "https://example.org/page",
            preview = UrlPreviewDto(
                "Title", "About", UrlPreviewImageDto("https://example.org/i.png", 640, 360),
                UrlPreviewVideoDto("https://example.org/v.mp4", 640, 360), null
            ),
            chat = null, message = null, user = null
        )

        val preview = UrlPreview.fromResponse(response)

        assertTrue(preview is UrlPreview.VideoPreview)
        // fromResponse returns a nullable preview. The !! holds because the check above has
        // already proved it is non-null.
        assertEquals("https://example.org/v.mp4", preview!!.url)
        assertNull(UrlPreview.fromResponse(GetUrlPreviewResponse.getNoResponse()))
    }
}
