/*
 * View holder for another author's voice message, built on VoiceFileMessageViewHolder with its
 * views supplied by an injected OtherStubVoiceMessageUi instead of being inflated here. bind lets
 * the base class fill the views, then sets a status built from the message time and author.
 * onDrawItem paints an extra bubble behind the recognized-text group, but only while that group is
 * visible. The nested Ui class finds the views in its layout and gives the base class the drawable
 * resources for the other-author style through the Ui interface.
 */
package voice

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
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

internal class OtherStubVoiceMessageViewHolder @Inject constructor(
    private val uiHolder: OtherStubVoiceMessageUi,
    dependencies: TimelineDependencies
) : VoiceFileMessageViewHolder(false, uiHolder, dependencies) {

    private var bubbleOffset = 0

    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)

        // The status is built from the message time plus the author id.
        val stateValue = StatusValue.ofText(cursor.time, cursor.authorId())
        setState(stateValue)
    }

    /**
     * The top margin follows bubbleOffset.
     */
    override val topMarginPx: Int
        get() = bubbleOffset

    override fun onDrawItem(canvas: Canvas, drawables: TimelineBackgroundDrawables, top: Boolean, bottom: Boolean) {
        super.onDrawItem(canvas, drawables, top, bottom)

        // Draws a bubble background behind the recognition block
        if (uiHolder.recognizingGroup.visibility == View.VISIBLE) {
            // 2 dp converted to pixels for the screen density; for example, 6 px at density 3.
            val spacing = DensityUtils.dpToPx(itemView.context, 2f)
            // Left and right edges come from bubbleBounds, so the extra background lines up
            // horizontally with the message bubble.
            val bubbrax = bubbleBounds.left
            val bubbrsx = bubbleBounds.right
            // The drawable is chosen by whether this item is at the bottom of its group.
            val d = drawables.getDrawableForState(bottom)

            // Copies the item's layout direction so the drawable mirrors correctly in
            // right-to-left layouts.
            DrawableCompat.setLayoutDirection(d, itemView.layoutDirection)
            // Every edge is inset by spacing. For example, with bubbleBounds 100..500, the group
            // at 40..120 and spacing 6, the bounds are 106, 46, 494, 114.
            d.setBounds(
                bubbrax + spacing,
                uiHolder.recognizingGroup.top + spacing,
                bubbrsx - spacing,
                uiHolder.recognizingGroup.bottom - spacing
            )
            d.draw(canvas)
        }
    }

    internal class OtherStubVoiceMessageUi @Inject constructor(activity: Activity) : BaseViewHolder(
        activity,
        R.layout.msg_vh_chat_other_stub_voice_message
    ), VoiceFileMessageViewHolder.Ui {
        /**
         * Each !! throws during construction if the layout lacks that id, and each cast throws if
         * the view has a different type.
         */
        override val contentView: View = itemView.findViewById<View>(R.id.timeline_message_container)!!
        override val recognizingGroup: ViewGroup = itemView.findViewById<View>(R.id.recognizing_group)!! as ViewGroup
        override val recognizingView: View = itemView.findViewById<View>(R.id.recognizing)!!
        override val recognizedTextView: TextView = itemView.findViewById<View>(R.id.recognized_text)!! as TextView
        override val playButton: ImageButton = itemView.findViewById<View>(R.id.dialog_file_button)!! as ImageButton
        override val waveformView: WaveformView = itemView.findViewById<View>(R.id.waveform)!! as WaveformView

        override val waitingButtonRes: Int
            get() = R.drawable.msg_media_button_waiting_other

        override val downloadIndicatorRes: Int
            get() = R.drawable.msg_ic_download_indicator_other

        override val extraPadding: Int
            get() = 0
        private val containerView: ViewGroup = itemView.findViewById<View>(R.id.timeline_message_container)!! as ViewGroup
    }

    companion object {
        /**
         * The same layout id that the Ui class inflates.
         */
        private val LAYOUT_RES = R.layout.msg_vh_chat_other_stub_voice_message
        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
