/*
 * Row for a file received from someone else. It inflates the other-side layout and passes incoming
 * colors, loading animation and download indicator to the base. It shows time and author as its
 * status, draws the bubble behind the content, and marks itself selected while a transfer reports
 * ERROR.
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
import javax.inject.Inject

class IncomingFileViewHolder @Inject constructor(dependencies: TimelineDependencies) : FileMessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.parentView(), R.layout.msg_vh_chat_other_file),
    dependencies,
    dependencies.parentView().context.resolveColor(R.attr.messagingIncomingSecondaryColor),
    R.drawable.msg_anim_loading_other,
    R.drawable.msg_ic_download_indicator_other
) {
    /**
     * Never assigned here, so topMarginPx stays 0.
     */
    private var extraOffset = 0
    private val rootView = messageContainer

    init {
        val context = itemView.context
        // The name uses the incoming primary color; the secondary color went to the file
        // controller.
        fileNameView.setTextColor(context.resolveColor(R.attr.messagingIncomingPrimaryColor))
    }

    override fun bind(cursor: MessageCursor, args: MessageState) {
        super.bind(cursor, args)
        // Incoming rows show the time together with the author id.
        setState(StatusValue.ofText(cursor.time, cursor.authorId()))
    }

    override val topMarginPx: Int get() = extraOffset

    /**
     * Picks the bubble drawable from selection, activation, direction, decoration and shape, then
     * fits it to bubbleBounds before drawing.
     */
    override fun onDrawItem(
        canvas: Canvas,
        bubbles: TimelineBackgroundDrawables,
        selected: Boolean,
        activated: Boolean
    ) {
        val drawable = bubbles.selectDrawable(
            selected,
            activated,
            isOutgoing(),
            attachmentsController.isDecorated(),
            bubbleShape()
        )
        // Lets mirrored drawables follow the item's right-to-left or left-to-right direction.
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
        // ERROR selects the row and resets the controller; every other status clears the
        // selection.
        super.setSelected(status == FileProgressObservable.Listener.Status.ERROR)
        if (status == FileProgressObservable.Listener.Status.ERROR) {
            fileController.unbind()
        }
    }

    override val itemContentView: View get() = rootView

    companion object {
        /**
         * Matches the layout inflated in the constructor.
         */
        val layoutRes: Int = R.layout.msg_vh_chat_other_file
    }
}
