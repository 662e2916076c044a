/*
 * Shows one starred message as a chat-list row. Text and date are set at once, while the author's
 * avatar and name arrive later through a subscription to the display-name provider. The holder
 * keeps at most one avatar subscription open. It closes any earlier one on each bind, once the
 * user data arrives, and on unbind. Tapping the row opens the message only when it has a server
 * reference.
 */
package starred

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import app.view.UiViewHolder
import app.view.ViewUtils
import com.yandex.alicekit.core.views.ImageViewUtils
import com.yandex.messaging.R
import com.yandex.messaging.TimeUtils
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import subscription.Subscription2
import app.common.DateFormatter

internal class StarredMessageViewHolder(
    context: Context,
    private val displayUserObservable: UserDisplayNameProvider,
    private val navigator: StarredMessageOpener,
    private val textFormatter: SpannableFormatter,
    private val dateFormatter: DateFormatter
): UiViewHolder<ChatListItemView>(ChatListItemView(context)) {
    private var avatarSubscription: Subscription2? = null

    /**
     * The cast is unchecked, so binding any other data type throws ClassCastException.
     */
    public override fun bindItem(ui: ChatListItemView, `data`: Any) {
        bindData(ui, data as StarredMessageViewerItem)
    }

    fun bindData(ui: ChatListItemView, `data`: StarredMessageViewerItem) {
        ui.getContentView().setVisibility(View.VISIBLE)
        ui.getContentView().setText(textFormatter.formatPlain(SpannableStringBuilder(`data`.text)))
        ui.getTimeView().setVisibility(View.VISIBLE)
        ui.getTimeView().setText(formatDate(`data`))
        // Closing the previous subscription first stops a late avatar for an earlier message from
        // overwriting this row.
        if (avatarSubscription != null) {
            avatarSubscription!!.close()
        }
        avatarSubscription = displayUserObservable.loadAvatarFor(`data`.authorId, R.dimen.avatar_size_48) { userData ->
            bindUser(userData)
        }
        // The click action captures this bind's data, so it opens the current message until the
        // next bind replaces it.
        ViewUtils.setOnClickAction(ui.getRoot()) {
            val serverMessageRef = `data`.serverMessageRef
            // Local-only messages have a null server ref, so tapping them does nothing.
            if (serverMessageRef != null) {
                navigator.openMessage(serverMessageRef)
            }
        }
    }

    private fun formatDate(`data`: StarredMessageViewerItem): String {
        // The message timestamp is in microseconds and is converted to a date before chat-list
        // formatting.
        return dateFormatter.formatDateForChatList(TimeUtils.microsToDate(`data`.messageRef.timestamp))
    }

    private fun bindUser(userData: DisplayUserData) {
        // Uses getUi() because this runs from the subscription callback rather than from bind,
        // which holds the view.
        val ui: ChatListItemView = getUi()
        ui.getAvatarView().setVisibility(View.VISIBLE)
        ui.getTitleView().setVisibility(View.VISIBLE)
        ImageViewUtils.setDrawable(ui.getAvatarView(), userData.getAvatarDrawable())
        ui.getTitleView().setText(userData.getDisplayName())
        // The first delivered user data ends the subscription, so the avatar callback is handled
        // once per bind.
        if (avatarSubscription != null) {
            avatarSubscription!!.close()
            avatarSubscription = null
        }
    }

    /**
     * Called when the row is recycled; it closes any pending avatar load and clears content text,
     * avatar image and click listener.
     */
    public fun unbind() {
        if (avatarSubscription != null) {
            avatarSubscription!!.close()
            avatarSubscription = null
        }
        val ui: ChatListItemView = getUi()
        ui.getContentView().setText(null)
        ui.getAvatarView().setImageDrawable(null)
        ui.getRoot().setOnClickListener(null)
    }
}
