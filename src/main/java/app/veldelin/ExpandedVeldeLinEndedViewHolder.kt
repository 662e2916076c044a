/*
 * Renders a finished-call message in its expanded timeline form: a title from VeldeLinEndedTexts,
 * a details line, one of four call icons and a rate button. The details line joins either the call
 * duration or a resolution status with the send time. bind checks the message type, runs the
 * common MessageViewHolder binding and sets the bubble status, then fills texts, icons and
 * listeners. onDrawItem later paints the bubble background behind messageContainer. Subclasses
 * only choose direction and layout, so each of their layouts must hold every id looked up here.
 */
package app.veldelin

import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.meetings.chat.resolution
import app.ui.util.ViewInflater
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.DurationFormatter
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.StatusValue
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.veltevan.domain.entities.VeldeLinResolution
import com.yandex.messaging.veltevan.domain.entities.TechVeldeLinEndedMessage
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import debug.Assertions
import java.text.DateFormat
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("MemberVisibilityCanBePrivate", "DuplicatedCode")
public abstract class ExpandedVeldeLinEndedViewHolder(
    private val dependencies: TimelineDependencies,
    isOutgoing: Boolean,
    @LayoutRes layoutRes: Int
) : MessageViewHolder(isOutgoing, ViewInflater.inflate(dependencies.container, layoutRes), dependencies) {
    /**
     * Each lookup is forced with !!, so a layout missing any of these ids fails when the holder is
     * constructed, not at bind time.
     */
    private val messageContainer: View = itemView.findViewById<View>(R.id.personal_meeting_message_container)!!
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_message_title)!!
    private val detailsView: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_message_call_details)!!
    private val rateButton: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_rate_button)!!

    private val successfulCallView: View = itemView.findViewById<View>(R.id.personal_meeting_message_successful_call)!!
    private val failedCallView: View = itemView.findViewById<View>(R.id.personal_meeting_message_failed_call)!!
    private val successfulVideoCallView: View = itemView.findViewById<View>(R.id.personal_meeting_message_successful_video_call)!!
    private val failedVideoCallView: View = itemView.findViewById<View>(R.id.personal_meeting_message_failed_video_call)!!

    private val durationFormatter = DurationFormatter(dependencies.container.context)
    /**
     * The time format is read once from the context at construction and reused for every bind.
     */
    private val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(itemView.context)

    /**
     * Exactly one of the four icons ends up VISIBLE: isAudio picks the audio pair or the video
     * pair, and success picks which icon of that pair. The others use INVISIBLE rather than GONE,
     * so they keep their layout space.
     */
    private fun updateCallViews(isAudio: Boolean, success: Boolean) {
        if (isAudio) {
            successfulCallView.visibility = if (success) View.VISIBLE else View.INVISIBLE
            failedCallView.visibility = if (success) View.INVISIBLE else View.VISIBLE
            successfulVideoCallView.visibility = View.INVISIBLE
            failedVideoCallView.visibility = View.INVISIBLE
        } else {
            successfulVideoCallView.visibility = if (success) View.VISIBLE else View.INVISIBLE
            failedVideoCallView.visibility = if (success) View.INVISIBLE else View.VISIBLE
            successfulCallView.visibility = View.INVISIBLE
            failedCallView.visibility = View.INVISIBLE
        }
    }

    private fun bindTexts(title: String, details: String, isAudio: Boolean, success: Boolean) {
        titleView.text = title
        detailsView.text = details
        updateCallViews(isAudio, success)
    }

    /**
     * A status S and the time 14:05 give "S • 14:05", with a bullet between single spaces.
     */
    private fun formatTitleAndTime(title: String, time: String): String = "$title \u2022 $time"

    private fun bindMessage(message: TechVeldeLinEndedMessage, time: Date) {
        val resolution = message.resolution
        // titleText holds the resolution status and ends up in the details line, and only for
        // resolutions other than Success.
        val titleText = itemView.resources.getText(VeldeLinResolutionTexts.getResolutionTextRes(resolution, isOutgoing())).toString()
        val isSuccess = isOutgoing(resolution, isOutgoing())
        val text = itemView.resources.getText(VeldeLinEndedTexts.getTextRes(message, isOutgoing(), isSuccess)).toString()
        val timeText = timeFormat.format(time)
        // Only Success shows a duration, and every other resolution, Unknown included, shows its
        // status. For durationSeconds 125, the formatter receives 125 whole seconds and its output
        // is joined with the time.
        val details = if (resolution == VeldeLinResolution.Success) {
            val duration = message.durationSeconds.toDuration(DurationUnit.SECONDS)
            formatTitleAndTime(durationFormatter.format(duration.inWholeSeconds), timeText)
        } else {
            formatTitleAndTime(titleText, timeText)
        }
        // callType 1 picks the audio icons, any other value the video ones;
        // VeldeLinEndedTexts instead tests for 0, so values other than 0 and 1 get audio
        // text with video icons.
        bindTexts(text, details, message.callType == 1, isSuccess)
    }

    /**
     * Outgoing bubbles get a status built from the message time alone, while incoming ones also
     * carry the author id.
     */
    private fun resolveBubbleState(cursor: MessageCursor): StatusValue {
        return if (isOutgoing()) {
            StatusValue.ofPercent(cursor.time)
        } else {
            StatusValue.ofText(cursor.time, cursor.authorId())
        }
    }

    // Whether the call is shown as successful for this resolution and direction
    private fun isOutgoing(resolution: VeldeLinResolution, isOutgoing: Boolean): Boolean =
        when (resolution) {
            // Unknown and Success always count as successful. A caller cancel counts only on the
            // outgoing holder, a decline only on the incoming one, and Missed or any other value
            // never does.
            VeldeLinResolution.Unknown -> true
            VeldeLinResolution.Success -> true
            VeldeLinResolution.CanceledByCaller -> isOutgoing()
            VeldeLinResolution.Declined -> !isOutgoing()
            else -> false
        }

    /**
     * Listeners are set or cleared on every bind, so click behaviour follows the current UI
     * config. The rate button lambda captures this bind's message, keeping its meeting id and
     * reason.
     */
    private fun bindClickListeners(message: TechVeldeLinEndedMessage) {
        messageContainer.setOnLongClickListener(null)
        if (getUiConfig().isMessageClickEnabled) {
            messageContainer.setOnClickListener {
                getChatActions().onMessageClick(chatDependencies.chatRequest)
            }
        } else {
            messageContainer.setOnClickListener(null)
        }
        rateButton.setOnClickListener {
            getChatActions().onMeetingStart(chatDependencies.chatRequest, getServerTime(), message.meetingId, message.reason, isOutgoing())
        }
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        val isVeldeLinEnded = cursor.messageData is TechVeldeLinEndedMessage
        // The assertion fires only when assertions are enabled, and the cast below throws anyway
        // for any other message type.
        if (!Assertions.isDisabled() && !isVeldeLinEnded) {
            Assertions.fail("VeldeLinEndedMessage is expected")
        }
        super.bind(cursor, state)
        setState(resolveBubbleState(cursor))

        val message = (cursor.messageData as TechVeldeLinEndedMessage)
        // The rate button appears only for Success, whereas the compact holder gates it on an
        // experiment flag.
        rateButton.isVisible = message.resolution == VeldeLinResolution.Success

        bindMessage(message, cursor.date)
        bindClickListeners(message)
    }

    override fun onDrawItem(
        c: Canvas,
        backgrounds: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isLast: Boolean
    ) {
        // Only selection, last position and direction vary here, and the last two flags are always
        // false.
        val background = backgrounds.selectDrawable(isSelected, isLast, isOutgoing(), false, false)
        // Copying the view's layout direction lets a direction-aware drawable mirror itself in
        // right-to-left layouts.
        DrawableCompat.setLayoutDirection(background, itemView.layoutDirection)
        // Outgoing bubbles stretch up to the holder's top edge, and incoming ones start at the
        // container's top. Left, right and bottom always follow messageContainer.
        background.setBounds(
            messageContainer.left,
            if (isOutgoing()) 0 else messageContainer.top,
            messageContainer.right,
            messageContainer.bottom
        )
        background.draw(c)
    }
}
