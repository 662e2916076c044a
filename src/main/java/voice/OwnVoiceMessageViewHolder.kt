/*
 * View holder for the user's own voice message. It inflates its own layout and hands it to
 * VoiceMessageViewHolder. After the base binding, bind sets a status built from the message time
 * only. While the recognized-text group is visible, onDrawItem paints the static item drawable
 * behind it, with horizontal edges from bubbleBounds and vertical edges from the group, each inset
 * by 2 dp.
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

internal class OwnVoiceMessageViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : VoiceMessageViewHolder(
    true,
    ViewInflater.inflate(dependencies.parentView, LAYOUT_RES),
    dependencies
) {

    /**
     * Found once at construction; a missing id throws immediately.
     */
    private val contentView: View = itemView.findViewById<View>(R.id.message_content)!!

    override fun onDrawItem(canvas: Canvas, bubbles: TimelineBackgroundDrawables, top: Boolean, bottom: Boolean) {
        super.onDrawItem(canvas, bubbles, top, bottom)

        // Draws a bubble background behind the recognition block
        if (recognizingGroup.visibility == View.VISIBLE) {
            val spacing = DensityUtils.dpToPx(itemView.context, 2f)
            val bubbrax = bubbleBounds.left
            val bubbrsx = bubbleBounds.right
            // A single drawable is used whatever this item's place in its group.
            val d = bubbles.staticItemDrawable

            // Matches the item's layout direction so the drawable mirrors in right-to-left
            // layouts.
            DrawableCompat.setLayoutDirection(d, itemView.layoutDirection)
            d.setBounds(
                bubbrax + spacing,
                recognizingGroup.top + spacing,
                bubbrsx - spacing,
                recognizingGroup.bottom - spacing
            )
            d.draw(canvas)
        }
    }

    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)

        // The status carries only the message time, with no author id.
        val value = StatusValue.ofPercent(cursor.time)
        setState(value)
    }

    override val topMarginPx: Int get() = 0

    /**
     * The base class treats message_content as the item content.
     */
    override val itemContentView: View get() = contentView

    companion object {
        private val LAYOUT_RES = R.layout.msg_vh_chat_own_voice_message
        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
