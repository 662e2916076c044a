/*
 * Renders a finished-call message in its compact timeline form: a title set by direction, the send
 * time, a details line, a success or failure icon and a rate button. The details line holds a
 * duration or a resolution status. bind asserts the message type, runs the common
 * MessageViewHolder binding and sets the bubble status. It then fills time, title, details,
 * listeners and rate button, in that order. onDrawItem paints the bubble background sized to
 * messageContainer, and subclasses only supply direction and layout.
 */
package app.veldelin

import android.graphics.Canvas
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.meetings.chat.resolution
import app.ui.util.ViewInflater
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.showWithFade as fadeInAndShow
import com.yandex.messaging.extension.view.fadeOutAndHide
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

@Suppress("MemberVisibilityCanBePrivate")
public abstract class VeldeLinEndedViewHolder(
    private val dependencies: TimelineDependencies,
    isOutgoing: Boolean,
    @LayoutRes layoutRes: Int
) : MessageViewHolder(isOutgoing, ViewInflater.inflate(dependencies.container, layoutRes), dependencies) {
    /**
     * Each lookup is forced with !!, so the layout must contain every id or construction fails.
     */
    private val messageContainer: View = itemView.findViewById<View>(R.id.personal_meeting_message_container)!!
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_message_title)!!
    private val detailsView: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_message_details)!!
    private val timeView: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_message_time)!!

    private val rateButton: TextView = itemView.findViewById<TextView>(R.id.personal_meeting_rate_button)!!

    private val successfulCallView: View = itemView.findViewById<View>(R.id.personal_meeting_message_successful_call)!!
    private val failedCallView: View = itemView.findViewById<View>(R.id.personal_meeting_message_failed_call)!!

    private val durationFormatter = DurationFormatter(dependencies.container.context)

    /**
     * This is the failure path: the success icon fades out and the failure icon fades in. getText
     * keeps any styled spans of the string resource.
     */
    private fun showStatusResource(@StringRes res: Int) {
        successfulCallView.fadeOutAndHide()
        failedCallView.fadeInAndShow()
        detailsView.text = itemView.resources.getText(res)
    }

    /**
     * Unlike showStatusResource, this reads a plain string and takes the success-icon path.
     */
    private fun showStatusResourceText(@StringRes res: Int) {
        val text = itemView.resources.getString(res)
        showStatusText(text)
    }

    /**
     * Both the duration text and the Unknown status pass through here, so both show the success
     * icon.
     */
    private fun showStatusText(text: String) {
        failedCallView.fadeOutAndHide()
        successfulCallView.fadeInAndShow()
        detailsView.text = text
    }

    private fun resolveBubbleState(cursor: MessageCursor): StatusValue {
        return if (isOutgoing()) {
            StatusValue.ofPercent(cursor.time)
        } else {
            StatusValue.ofText(cursor.time, cursor.authorId())
        }
    }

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
        if (!Assertions.isDisabled() && !isVeldeLinEnded) {
            Assertions.fail("VeldeLinEndedMessage is expected")
        }
        super.bind(cursor, state)
        setState(resolveBubbleState(cursor))

        // The time format is fetched again on each bind rather than cached.
        timeView.text = DateFormat.getTimeFormat(itemView.context).format(cursor.date)
        // The title depends only on direction here, and neither resolution nor call type changes
        // it.
        titleView.setText(
            if (isOutgoing()) {
                R.string.chat_outgoing_call
            } else {
                R.string.incoming_call_text_bubble
            }
        )

        val message = (cursor.messageData as TechVeldeLinEndedMessage)
        when (val resolution: VeldeLinResolution = message.resolution) {
            // Unknown shows the status string VeldeLinResolutionTexts gives it, but with the
            // success icon, not the failure one.
            VeldeLinResolution.Unknown -> {
                val textRes = VeldeLinResolutionTexts.getResolutionTextRes(resolution, isOutgoing())
                showStatusResourceText(textRes)
            }

            // durationSeconds goes straight to the formatter, so a value of 125 is formatted as
            // 125 seconds.
            VeldeLinResolution.Success -> {
                val duration = message.durationSeconds
                showStatusText(durationFormatter.format(duration))
            }

            // These three get a direction-dependent status string and the failure icon.
            VeldeLinResolution.Missed, VeldeLinResolution.Declined, VeldeLinResolution.CanceledByCaller -> {
                val textRes = VeldeLinResolutionTexts.getResolutionTextRes(resolution, isOutgoing())
                showStatusResource(textRes)
            }
        }

        // The container click follows the UI config, and the rate button captures this message's
        // meeting id and reason.
        bindClickListeners(message)

        // Rate button visibility follows the experiment flag alone, whatever the resolution.
        rateButton.isVisible = dependencies.experimentConfig.isEnabled(MessagingFlags.MESSENGER_VELTEVAN_1V1_FEEDBACK)
    }

    override fun onDrawItem(
        c: Canvas,
        backgrounds: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isLast: Boolean
    ) {
        val background = backgrounds.selectDrawable(isSelected, isLast, isOutgoing(), false, false)
        DrawableCompat.setLayoutDirection(background, itemView.layoutDirection)
        // Outgoing bubbles stretch up to the holder's top edge, and incoming ones start at the
        // container's top.
        background.setBounds(
            messageContainer.left,
            if (isOutgoing()) 0 else messageContainer.top,
            messageContainer.right,
            messageContainer.bottom
        )
        background.draw(c)
    }
}
