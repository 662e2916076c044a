package suggests

import android.view.LayoutInflater
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.ChatTimelineDependencies
import com.yandex.messaging.internal.view.timeline.ChatUpdate
import com.yandex.messaging.internal.view.timeline.MessageErrorViewHolder
import com.yandex.messaging.internal.view.timeline.SuggestsPanel

/**
 * What a timeline row asks of a provider of suggests for its message (TimelineMessageHolder, TextMessageViewHolder):
 * whether it is active for the bound message, a floating action for the row's suggests panel, the text for
 * accessibility. A row gets its provider from [Factory]; a null provider means the row has none.
 */
interface SuggestsProvider {

    /** Binds the provider to the row's message, its text presenter and the chat's dependencies. */
    fun bind(cursor: MessageCursor, presenter: Any, chatDependencies: ChatTimelineDependencies)

    /** Whether the provider has something to offer for the bound message (the bubble then leaves room for the panel). */
    fun isActive(): Boolean

    /** The floating action the provider adds to the suggests panel, or null when it adds none. */
    fun createFloatingAction(inflater: LayoutInflater): SuggestsPanel.SuggestsItem?

    /** The description a screen reader reads for the row instead of its own, or null to keep the row's. */
    fun accessibilityDescription(): String?

    /** Drops what was bound; the row calls it on unbind. */
    fun release()

    /** Makes a row's provider from the row's colour source and its error callbacks. */
    fun interface Factory {
        fun create(rowColors: ChatUpdate, messageCallbacks: MessageErrorViewHolder): SuggestsProvider?
    }
}
