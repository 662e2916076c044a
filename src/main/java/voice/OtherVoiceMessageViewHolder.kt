/*
 * View holder for another author's voice message. It inflates its own layout into the parent view
 * taken from the dependencies and passes the result to VoiceMessageViewHolder. After the base
 * binding, bind adds a status built from the time and author. While the recognized-text group is
 * visible, drawing adds a bubble background behind it, taking its horizontal edges from
 * bubbleBounds and its vertical edges from the group.
 */
package voice

import android.graphics.Canvas
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.util.DensityUtils
import app.ui.util.ViewInflater
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.internal.view.timeline.StatusValue
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import javax.inject.Inject

internal class OtherVoiceMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : VoiceMessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.parentView, LAYOUT_RES),
    dependencies
) {

    /**
     * Looked up once when the holder is built. A missing id throws at once.
     */
    private val containerView = itemView
        .findViewById<View>(R.id.timeline_message_container)!!

    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)

        // The status is built from the message time and the author id.
        val value = StatusValue.ofText(cursor.time, cursor.authorId())
        setState(value)
    }

    override fun onDrawItem(canvas: Canvas, bubbles: TimelineBackgroundDrawables, top: Boolean, bottom: Boolean) {
        super.onDrawItem(canvas, bubbles, top, bottom)

        // Draws a bubble background behind the recognition block
        if (recognizingGroup.visibility == View.VISIBLE) {
            val spacing = DensityUtils.dpToPx(itemView.context, 2f)
            val bubbrax = bubbleBounds.left
            val bubbrsx = bubbleBounds.right
            // The drawable depends on whether this item is at the bottom of its group.
            val d = bubbles.getDrawableForState(bottom)

            DrawableCompat.setLayoutDirection(d, itemView.layoutDirection)
            // Inset by spacing on every side, so the background sits 2 dp inside both the bubble
            // and the group.
            d.setBounds(
                bubbrax + spacing,
                recognizingGroup.top + spacing,
                bubbrsx - spacing,
                recognizingGroup.bottom - spacing
            )
            d.draw(canvas)
        }
    }

    override val topMarginPx: Int
        get() = 0

    /**
     * The base class receives the message container as the item's content view.
     */
    override val itemContentView: View get() = containerView

    companion object {
        private val LAYOUT_RES = R.layout.msg_vh_chat_other_voice_message
        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
