/*
 * Shows a hidden message as a placeholder bubble. A tap on the row opens a dialog whose show
 * action sets the message's flag through the timeline actions. Bind aligns the placeholder to the
 * end for own messages and to the start for others, and records that flag for onDrawItem's bubble
 * choice.
 */
package com.yandex.messaging.internal.view.timeline

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.R
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import javax.inject.Inject
import app.ui.util.ViewInflater

internal class HiddenMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : MessageViewHolder(
    outgoing = false,
    ViewInflater.inflate(dependencies.parentView, R.layout.msg_vh_chat_hidden_message),
    dependencies
) {

    private val textView: TextView = itemView.findViewById<TextView>(R.id.timeline_message_container)!!
    private var isHidden = false

    init {
        // Clears any movement method, so the placeholder text handles no link touches.
        textView.movementMethod = null

        itemView.setOnClickListener { showHiddenDialog(itemView.context) }
    }

    private fun showHiddenDialog(context: Context) {
        // The button set with setNegativeButton runs onShowMessageClicked; the other uses
        // dismissListener, which does nothing, so that button only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(R.string.messaging_hidden_message_dialog_title_text)
            .setNegativeButton(R.string.messaging_hidden_message_dialog_positive_button_text) { dialog, which ->
                onShowMessageClicked(dialog, which)
            }
            .setPositiveButton(R.string.messaging_hidden_message_dialog_negative_button_text, dismissListener)
            .setView(LayoutInflater.from(context).inflate(R.layout.msg_d_hidden_message, null))
            .show()
    }

    private val dismissListener = DialogInterface.OnClickListener { _, _ -> }

    private fun onShowMessageClicked(dialog: DialogInterface, which: Int) {
        // Without an internal id there is no message to flag, so the tap does nothing.
        val timestamp: Long = getMessageInternalId() ?: return
        chatDependencies.timelineActions.setMessageFlag(TimeValue(timestamp), true)
    }

    override fun bind(cursor: MessageCursor, messageState: MessageState) {
        super.bind(cursor, messageState)
        val params = textView.layoutParams as FrameLayout.LayoutParams
        // isHidden holds whether the message is the user's own; onDrawItem passes it to
        // selectDrawable.
        isHidden = cursor.isOwn()
        if (cursor.isOwn()) {
            setState(StatusValue.ofPercent(cursor.time))
            params.gravity = Gravity.END
        } else {
            setState(StatusValue.ofText(cursor.time, cursor.authorId()))
            params.gravity = Gravity.START
        }
        // Assigning the params back makes the view lay out again with the new gravity.
        textView.layoutParams = params
    }

    override fun onDrawItem(
        canvas: Canvas,
        bubbles: TimelineBackgroundDrawables,
        isSelected: Boolean,
        isPressed: Boolean
    ) {
        // The bubble is sized to the text view's bounds, not the whole row, and mirrored to the
        // row's layout direction.
        val bubble = bubbles.selectDrawable(isSelected, isPressed, isHidden, false, false)
        DrawableCompat.setLayoutDirection(bubble, itemView.layoutDirection)
        bubble.setBounds(textView.left, textView.top, textView.right, textView.bottom)
        bubble.draw(canvas)
    }

    companion object {
        @JvmField
        val viewType = 8

        val layoutRes = R.layout.msg_vh_chat_hidden_message
    }
}
