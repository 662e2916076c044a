/*
 * Checks that getTextRes picks the bubble text resource from the ended-call message and its two
 * boolean flags. One case gives the outgoing video text and the other the incoming failed text.
 */
package app.veldelin

import com.yandex.messaging.R
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class VeldeLinEndedTextsTest {

    @Test
    fun bubbleTitleFollowsCallTypeAndDirection() {
        val video = TechVeldeLinEndedMessage("meeting", 2, 30L, 0)
        val audio = TechVeldeLinEndedMessage("meeting", 3, 0L, 1)
        assertEquals(R.string.outgoing_video_call_text_bubble, VeldeLinEndedTexts.getTextRes(video, true, true))
        assertEquals(R.string.incoming_call_failed_text_bubble, VeldeLinEndedTexts.getTextRes(audio, false, false))
    }
}
