/*
 * View holder for the user's own voice message, built on VoiceFileMessageViewHolder with views
 * from an injected OwnStubVoiceMessageUi. bind lets the base class fill the views, then sets a
 * status built from the message time alone. While the recognized-text group is visible, onDrawItem
 * draws the static item drawable behind it, inset 2 dp inside the bubble's horizontal edges and
 * the group's vertical edges. The nested Ui class finds the views and gives the own-message
 * drawable resources to the base class through the Ui interface.
 */
package voice

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.ui.util.DensityUtils
import app.view.BaseViewHolder
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.internal.view.timeline.StatusValue
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import com.yandex.messaging.views.WaveformView
import javax.inject.Inject

internal class OwnStubVoiceMessageViewHolder @Inject constructor(
    private val uiHolder: OwnStubVoiceMessageUi,
    dependencies: TimelineDependencies
) : VoiceFileMessageViewHolder(true, uiHolder, dependencies) {

    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)

        // Built from the time only, unlike the other-author holders, which also pass the author
        // id.
        val stateValue = StatusValue.ofPercent(cursor.time)
        setState(stateValue)
    }

    override fun onDrawItem(canvas: Canvas, drawables: TimelineBackgroundDrawables, top: Boolean, bottom: Boolean) {
        super.onDrawItem(canvas, drawables, top, bottom)

        // Draws a bubble background behind the recognition block
        if (uiHolder.recognizingGroup.visibility == View.VISIBLE) {
            // 2 dp in pixels; for example, 4 px at density 2.
            val spacing = DensityUtils.dpToPx(itemView.context, 2f)
            val bubbrax = bubbleBounds.left
            val bubbrsx = bubbleBounds.right
            // The same drawable is used whatever the top and bottom flags are, unlike the
            // other-author holders.
            val d = drawables.staticItemDrawable

            // Layout direction follows the item view, as the drawable is shared with other holders.
            d.setLayoutDirection(itemView.layoutDirection)
            // With bubbleBounds 80..400, the group at 30..90 and spacing 4, the bounds become 84,
            // 34, 396, 86.
            d.setBounds(
                bubbrax + spacing,
                uiHolder.recognizingGroup.top + spacing,
                bubbrsx - spacing,
                uiHolder.recognizingGroup.bottom - spacing
            )
            d.draw(canvas)
        }
    }

    override val topMarginPx: Int
        get() = 0

    internal class OwnStubVoiceMessageUi @Inject constructor(activity: Activity) : BaseViewHolder(
        activity,
        R.layout.msg_vh_chat_own_stub_voice_message
    ), VoiceFileMessageViewHolder.Ui {
        /**
         * The content view is the message_content view, not the outer timeline container.
         */
        override val contentView = itemView.findViewById<View>(R.id.message_content)!!
        override val recognizingGroup: ViewGroup = itemView.findViewById<View>(R.id.recognizing_group)!! as ViewGroup
        override val recognizingView: View = itemView.findViewById<View>(R.id.recognizing)!!
        override val recognizedTextView: TextView = itemView.findViewById<View>(R.id.recognized_text)!! as TextView
        /**
         * Each !! and cast throws during construction if the layout lacks the id or holds a view
         * of another type.
         */
        override val playButton: ImageButton = itemView.findViewById<View>(R.id.dialog_file_button)!! as ImageButton
        override val waveformView: WaveformView = itemView.findViewById<View>(R.id.waveform)!! as WaveformView
        override val waitingButtonRes: Int
            get() = R.drawable.msg_media_button_waiting_own
        override val downloadIndicatorRes: Int
            get() = R.drawable.msg_ic_download_indicator_own
        override val extraPadding: Int
            get() = 0
        private val containerView: ViewGroup = itemView.findViewById<View>(R.id.timeline_message_container)!! as ViewGroup
    }

    companion object {
        /**
         * Matches the layout that the Ui class inflates.
         */
        private val LAYOUT_RES = R.layout.msg_vh_chat_own_stub_voice_message

        fun getLayoutRes(): Int = LAYOUT_RES

    }
}
