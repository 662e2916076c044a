package app.chat.timeline

import android.view.ViewGroup
import app.config.parsing.AiBotActionsAltExperiment
import buttons.ButtonsViewHolder
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory

/**
 * The timeline's buttons header (TimelineAdapter): makes its row and binds it to the latest
 * message, whose action buttons it shows while the AI bot actions experiment is on and the message
 * is another's.
 */
class TimelineController(
    private val viewHolderFactory: TimelineViewHolderFactory,
    private val aiBotActionsExperiment: AiBotActionsAltExperiment,
) {
    private var onButtonsChanged: (() -> Unit)? = null

    /** [listener] refreshes the header; the buttons change only with the latest message, which rebinds it. */
    fun setOnButtonsChanged(listener: () -> Unit) {
        onButtonsChanged = listener
    }

    fun createViewHolder(parent: ViewGroup): ButtonsViewHolder = viewHolderFactory.createButtons(parent)

    fun bindViewHolder(cursor: MessageCursor, holder: ButtonsViewHolder) {
        val buttons = if (aiBotActionsExperiment.isEnabled() && !cursor.isOwn()) {
            cursor.getCustomPayload()?.actions?.filterNotNull()?.toTypedArray()
        } else {
            null
        }
        holder.setButtons(buttons)
    }

    /** The header's stable id, apart from every message's (those are row ids, not negative). */
    fun headerItemId(): Long = HEADER_ITEM_ID

    private companion object {
        const val HEADER_ITEM_ID = -1L
    }
}
