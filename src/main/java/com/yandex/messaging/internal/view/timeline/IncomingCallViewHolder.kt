/*
 * Binds a technical message about an incoming call. bind asserts the cursor is a call, then reads
 * the TechCallInfoMessage and keeps the call guid. It sets the status and time text, shows the
 * success or failure icon, and enables or removes the call-box listeners. onDrawItem paints the
 * bubble background only over the call container. Status 1 counts as a completed call; every other
 * value shows the failure icon.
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
import asserts.Assertions
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.calls.CallInfo
import com.yandex.messaging.internal.entities.TechCallInfoMessage
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import javax.inject.Inject
import app.ui.util.ViewInflater

internal class IncomingCallViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : MessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.container, R.layout.msg_vh_chat_technical_incoming_call_message),
    dependencies
) {
    private val callHandler = dependencies.callAvailabilityChecker
    private val callActions = dependencies.guidCopier
    private val callContainer: ConstraintLayout = ViewCompat.requireViewById(itemView, R.id.incoming_call_container)
    private val successfulIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.successful_call)
    private val failedIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.failed_call)
    private val additionalInfo: TextView = ViewCompat.requireViewById(itemView, R.id.additional_info)
    private val timeText: TextView = ViewCompat.requireViewById(itemView, R.id.time)
    /**
     * Builds the duration text shown for completed calls, using the inflated container's context.
     */
    private val durationFormatter = DurationFormatter(dependencies.container.context)

    /**
     * The long-click lambda reads this field when the click happens, so it always copies the guid
     * of the message bound last.
     */
    private var callGuid: String? = null

    // Status 1 is a call that took place; the others describe why it did not.
    private fun describeCallStatus(callInfo: CallInfo): String {
        return when (callInfo.callStatus) {
            1 -> durationFormatter.format(callInfo.duration)
            // Statuses 2 and 5 produce the same missed-call text.
            2 -> itemView.context.getString(R.string.call_missed)
            3 -> itemView.context.getString(R.string.call_declined)
            4 -> itemView.context.getString(R.string.call_failed)
            5 -> itemView.context.getString(R.string.call_missed)
            else -> ""
        }
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        // Checked before super.bind. The cast below would throw ClassCastException if messageData
        // were not a TechCallInfoMessage.
        Assertions.assertTrue(cursor.isCall()) { "isCall is false" }

        super.bind(cursor, state)

        val messageData = cursor.messageData as TechCallInfoMessage
        val callInfo = messageData.callInfo
        callGuid = callInfo.callGuid

        additionalInfo.text = describeCallStatus(callInfo)
        // DateFormat.getTimeFormat follows the device's 12/24-hour setting.
        timeText.text = DateFormat
            .getTimeFormat(itemView.context)
            .format(cursor.date)

        setState(StatusValue.ofText(cursor.time, cursor.authorId()))
        // Only status 1 shows the success icon. INVISIBLE keeps the hidden icon's space, so the
        // row width does not change between the two cases.
        if (messageData.callInfo.callStatus == 1) {
            successfulIcon.visibility = View.VISIBLE
            failedIcon.visibility = View.INVISIBLE
        } else {
            successfulIcon.visibility = View.INVISIBLE
            failedIcon.visibility = View.VISIBLE
        }

        // Both branches set or clear both listeners on every bind, so a recycled row never keeps
        // handlers from an earlier message.
        if (getUiConfig().canMakeOldCallToUser) {
            callContainer.setOnClickListener { getChatActions().startCall(chatDependencies.chatRequest) }
            callContainer.setOnLongClickListener { callActions.copyToClipboard(callGuid) }
        } else {
            callContainer.setOnClickListener(null)
            callContainer.setOnLongClickListener(null)
        }
    }

    override fun onDrawItem(canvas: Canvas, bubbles: TimelineBackgroundDrawables, selected: Boolean, showMessageBubbleTail: Boolean) {
        // Differs from the outgoing row's call only in the third flag, false here.
        val drawable = bubbles.selectDrawable(
            selected,
            showMessageBubbleTail,
            false,
            false,
            false
        )
        // The drawable takes the row's layout direction, so the bubble mirrors in RTL layouts.
        DrawableCompat.setLayoutDirection(drawable, itemView.layoutDirection)
        // Bounds cover exactly the call container's rectangle, top included.
        drawable.setBounds(
            callContainer.left,
            callContainer.top,
            callContainer.right,
            callContainer.bottom
        )
        drawable.draw(canvas)
    }

    companion object {
        private val LAYOUT_ID = R.layout.msg_vh_chat_technical_incoming_call_message
        fun getLayoutId(): Int = LAYOUT_ID
    }
}
