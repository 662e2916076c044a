/*
 * Picks the title string for a finished call from call type, direction and success flag, using
 * separate audio and video tables with the same four-way split.
 */
package app.veldelin

import com.yandex.messaging.R
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage

public object VeldeLinEndedTexts {
    private fun getAudioTextRes(isOutgoing: Boolean, isSuccess: Boolean): Int =
        when {
            isOutgoing && isSuccess -> R.string.chat_outgoing_call
            // An outgoing call that did not succeed gets call_canceled in both tables, whatever
            // its resolution was.
            isOutgoing -> R.string.call_canceled
            // Incoming calls split only on success: success gives the plain bubble text, and
            // failure gives its failed variant.
            isSuccess -> R.string.incoming_call_text_bubble
            else -> R.string.incoming_call_failed_text_bubble
        }

    private fun getVideoTextRes(isOutgoing: Boolean, isSuccess: Boolean): Int =
        when {
            isOutgoing && isSuccess -> R.string.outgoing_video_call_text_bubble
            isOutgoing -> R.string.call_canceled
            isSuccess -> R.string.incoming_video_call_text_bubble
            else -> R.string.incoming_video_call_failed_text_bubble
        }

    // Call type 0 is a video call, any other type is treated as audio
    public fun getTextRes(message: TechVeldeLinEndedMessage, isOutgoing: Boolean, isSuccess: Boolean): Int =
        if (message.callType == 0) {
            getVideoTextRes(isOutgoing, isSuccess)
        } else {
            getAudioTextRes(isOutgoing, isSuccess)
        }
}
