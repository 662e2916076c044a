/*
 * Row for a file the user sent. It inflates the own layout and passes outgoing colors, loading
 * animation and download indicator to the base. It shows a percent-style status built from the
 * time and recolors the thumbnail text when it is shown. Its tail follows hasTail, and it reacts
 * to file status only when the row has a tail or the status is known.
 */
package chat.viewholder.file

import android.graphics.Canvas
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import app.theme.resolveColor
import app.ui.util.ViewInflater
import com.yandex.messaging.R
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import com.yandex.messaging.internal.view.timeline.StatusValue
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import com.yandex.messaging.views.AppCompatEmojiTextView
import javax.inject.Inject

class OutgoingFileViewHolder @Inject constructor(dependencies: TimelineDependencies) :
    FileMessageViewHolder(
        true,
        ViewInflater.inflate(dependencies.parentView(), R.layout.msg_vh_chat_own_file),
        dependencies,
        dependencies.parentView().context.resolveColor(R.attr.messagingOutgoingSecondaryColor),
        R.drawable.msg_anim_loading_own,
        R.drawable.msg_ic_download_indicator_own
    ) {
    /**
     * Never assigned here, so topMarginPx stays 0.
     */
    private var extraOffset = 0

    init {
        val context = itemView.context
        // The name uses the outgoing primary color; the secondary color went to the file
        // controller.
        fileNameView.setTextColor(context.resolveColor(R.attr.messagingOutgoingPrimaryColor))
    }

    /**
     * Returned by itemContentView.
     */
    private val rootView = messageContainer

    override fun bind(cursor: MessageCursor, args: MessageState) {
        super.bind(cursor, args)
        // Outgoing rows show the status as a percent value built from the message time.
        setState(StatusValue.ofPercent(cursor.time))

        // Recolored only when visible. The view is cast to AppCompatEmojiTextView, so the layout
        // must supply that type.
        if (thumbnailView.isVisible) {
            (thumbnailView.view as AppCompatEmojiTextView).setTextColor(
                thumbnailView.context.resolveColor(R.attr.messagingOutgoingSecondaryColor)
            )
        }
    }

    /**
     * The base always returns true; here the tail is drawn only when hasTail says so.
     */
    override fun hasCustomTail(): Boolean {
        return hasTail()
    }

    override val topMarginPx: Int get() = extraOffset

    override fun onDrawItem(
        canvas: Canvas,
        bubbles: TimelineBackgroundDrawables,
        selected: Boolean,
        activated: Boolean
    ) {
        // The same bubble selection as incoming rows, but isOutgoing() is true here, so the
        // outgoing drawable is chosen.
        val drawable = bubbles.selectDrawable(
            selected,
            activated,
            isOutgoing(),
            attachmentsController.isDecorated(),
            bubbleShape()
        )
        // Lets mirrored drawables follow the item's layout direction.
        DrawableCompat.setLayoutDirection(drawable, itemView.layoutDirection)
        drawable.setBounds(
            bubbleBounds.left,
            bubbleBounds.top,
            bubbleBounds.right,
            bubbleBounds.bottom
        )
        drawable.draw(canvas)
    }

    override fun onStatus(status: FileProgressObservable.Listener.Status) {
        // UNKNOWN on a row without a tail is ignored and leaves the selection unchanged. Otherwise
        // ERROR selects the row and unbinds the controller, and any other status clears the
        // selection.
        if (hasTail() || status != FileProgressObservable.Listener.Status.UNKNOWN) {
            super.setSelected(status == FileProgressObservable.Listener.Status.ERROR)
            if (status == FileProgressObservable.Listener.Status.ERROR) {
                fileController.unbind()
            }
        }
    }

    override val itemContentView: View get() = rootView

    companion object {
        /**
         * Matches the layout inflated in the constructor.
         */
        val layoutRes: Int = R.layout.msg_vh_chat_own_file
    }
}
