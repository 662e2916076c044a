/*
 * Binds a technical message about an outgoing call, in parallel with the incoming call row. bind
 * casts the message to TechCallInfoMessage without a prior isCall assertion. It keeps the guid for
 * the long-click copy and maps the status to text. The time is set only when the cursor has one,
 * and the row state is built without an author. Icons and click listeners follow the same rules as
 * the incoming row. onDrawItem stretches the bubble from the row's top edge down to the call
 * container's bottom.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.core.view.ViewCompat
import android.graphics.Canvas
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.calls.CallInfo
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import javax.inject.Inject
import app.ui.util.ViewInflater

internal class OutgoingCallViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : MessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.container, R.layout.msg_vh_chat_technical_outgoing_call_message),
    dependencies
) {
    private val callHandler = dependencies.guidCopier
    private val callContainer: ConstraintLayout = ViewCompat.requireViewById(itemView, R.id.outgoing_call_container)
    private val successfulIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.successful_call)
    private val failedIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.failed_call)
    private val additionalInfo: TextView = ViewCompat.requireViewById(itemView, R.id.additional_info)
    private val timeText: TextView = ViewCompat.requireViewById(itemView, R.id.time)
    /**
     * Takes its context from callContainer, which was resolved on the line above.
     */
    private val durationFormatter = DurationFormatter(callContainer.context)

    private var callGuid: String? = null

    /**
     * A getter, so each read, including the one inside the click lambda, goes through
     * chatDependencies at that moment.
     */
    private val chatRequest: ChatRequest
        get() = chatDependencies.chatRequest

    // Status 1 is a call that took place; the others describe why it did not.
    private fun describeCallStatus(callInfo: CallInfo): String {
        return when (callInfo.callStatus) {
            1 -> durationFormatter.format(callInfo.duration)
            // Statuses 2 and 5 produce the same caller-cancelled text.
            2 -> itemView.context.getString(R.string.call_canceled_for_caller_text)
            3 -> itemView.context.getString(R.string.call_declined)
            4 -> itemView.context.getString(R.string.call_failed)
            5 -> itemView.context.getString(R.string.call_canceled_for_caller_text)
            else -> ""
        }
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        super.bind(cursor, state)

        // Throws ClassCastException if the message data is not a TechCallInfoMessage; no assertion
        // guards it here.
        val messageData = cursor.messageData as TechCallInfoMessage
        additionalInfo.text = describeCallStatus(messageData.callInfo)
        callGuid = messageData.callInfo.callGuid

        // The text is cleared first, so a recycled row never shows the time of an earlier message
        // when the cursor has no time.
        timeText.text = null
        cursor.time?.let {
            // The time is in seconds; the formatter takes a date.
            timeText.text = DateFormat
                .getTimeFormat(itemView.context)
                .format(cursor.date)
        }

        // Unlike the incoming row, the status here is built from the message time alone, with no
        // author (own rows group by time).
        setState(StatusValue.ofPercent(cursor.time))

        // Status 1 shows the success icon; any other value, including unknown ones, shows the
        // failure icon, with INVISIBLE keeping layout space.
        if (messageData.callInfo.callStatus == 1) {
            successfulIcon.visibility = View.VISIBLE
            failedIcon.visibility = View.INVISIBLE
        } else {
            successfulIcon.visibility = View.INVISIBLE
            failedIcon.visibility = View.VISIBLE
        }

        // Both listeners are set or both cleared on every bind, so recycled rows never keep stale
        // handlers.
        if (getUiConfig().canMakeOldCallToUser) {
            callContainer.setOnClickListener { getChatActions().startCall(chatRequest) }
            callContainer.setOnLongClickListener { callHandler.copyToClipboard(callGuid) }
        } else {
            callContainer.setOnClickListener(null)
            callContainer.setOnLongClickListener(null)
        }
    }

    override fun onDrawItem(canvas: Canvas, bubbles: TimelineBackgroundDrawables, selected: Boolean, showMessageBubbleTail: Boolean) {
        // The third flag is true here and false in the incoming row; the other arguments match.
        val drawable = bubbles.selectDrawable(
            selected,
            showMessageBubbleTail,
            true,
            false,
            false
        )
        // Applies the row's layout direction so the drawable mirrors in RTL.
        DrawableCompat.setLayoutDirection(drawable, itemView.layoutDirection)
        // Top is 0, not callContainer.top, so the bubble starts at the row's top edge while the
        // left, right and bottom follow the call container.
        drawable.setBounds(
            callContainer.left,
            0,
            callContainer.right,
            callContainer.bottom
        )
        drawable.draw(canvas)
    }

    companion object {
        private val LAYOUT_ID = R.layout.msg_vh_chat_technical_outgoing_call_message
        fun getLayoutId(): Int = LAYOUT_ID
    }
}
