/*
 * Shows an incoming chat message with a vertical list of action buttons under its text. bind lets
 * the base text holder fill in the message and then sets the link color and configures the button
 * list. It then replaces the status with the message time and text body, and gives the non-null
 * buttons from the message's custom payload to the chat's actions adapter, hiding the list when
 * there are none. onDrawItem paints a background behind the buttons only while the list is
 * visible, then lets the actions helper draw.
 */
package com.yandex.messaging.internal.view.timeline

import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.alicekit.core.views.DividerDecoration
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.directives.Button
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables
import javax.inject.Inject
import theme.ThemeColors as ThemeUtils
import app.ui.util.ViewInflater

/**
 * Inflates the same layout that the companion exposes as layoutId, under the parent view supplied
 * by the dependencies.
 */
internal class ChatActionsViewHolder @Inject constructor(
    dependencies: TimelineDependencies
) : TextMessageViewHolder(
    false,
    ViewInflater.inflate(dependencies.parentView(), R.layout.msg_vh_chat_other_message_item),
    dependencies,
) {

    /**
     * Looked up once per holder. The layout must hold chat_actions as a RecyclerView, or
     * construction fails on the cast.
     */
    private val actionsRecyclerView: RecyclerView =
        ViewInflater.findViewAndCast(itemView, R.id.chat_actions) as RecyclerView

    /**
     * The row holds no pooled view of its own (TextMessageViewHolder has none): super.bind rebinds
     * the text, then the action list is set up for the new message.
     */
    override fun bind(cursor: MessageCursor, state: MessageViewHolder.MessageState) {
        super.bind(cursor, state)
        // The link color is resolved from the current theme on every bind, not once per holder.
        getChatDependencies().spanCreator
            .setColor(ThemeUtils.resolveColor(itemView.context, R.attr.messagingIncomingLinkColor))
        setupRecyclerView()

        // Must run after super.bind, because the base bind resets the status to
        // StatusValue.empty(). This replaces it with the time and text body.
        setState(
            StatusValue.ofText(
                cursor.time,
                cursor.getMessageTextBody(),
            ),
        )

        val payload = cursor.getCustomPayload()
        // A null payload, null actions or an array holding only nulls all end in a hidden list.
        // For example, actions [a, null, b] give buttons [a, b].
        setButtons(payload?.actions?.let { filterButtons(it) })
    }

    private fun filterButtons(actions: Array<Button?>): Array<Button> {
        return actions.filterNotNull().toTypedArray()
    }

    private fun setButtons(buttons: Array<Button>?) {
        // isNullOrEmpty covers both a missing array and a zero-length one.
        if (buttons.isNullOrEmpty()) {
            actionsRecyclerView.visibility = View.GONE
            // Clears the adapter too, so it does not keep the previous message's buttons after the
            // holder is rebound.
            getChatDependencies().actionsAdapter.setButtons(null)
        } else {
            getChatDependencies()
                .spanCreator
                .setColor(ThemeUtils.resolveColor(itemView.context, R.attr.messagingIncomingLinkColor))
            getChatDependencies().actionsAdapter.setButtons(buttons)
            actionsRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        actionsRecyclerView.apply {
            adapter = getChatDependencies().actionsAdapter
            // Turns off the overscroll glow on the button list.
            overScrollMode = View.OVER_SCROLL_NEVER
            val context = itemView.context
            val drawable = ContextCompat.getDrawable(context, R.drawable.msg_divider_chat_action)
                ?: throw RuntimeException("No drawable found")
            // setupRecyclerView runs on every bind, so without this guard each rebind would add
            // another divider decoration.
            if (itemDecorationCount == 0) addItemDecoration(DividerDecoration(drawable))
            // A fresh layout manager is attached on each bind.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun onDrawItem(
        c: Canvas,
        bubbles: TimelineBackgroundDrawables,
        isInnerSelected: Boolean,
        isBottomSelected: Boolean,
    ) {
        super.onDrawItem(c, bubbles, isInnerSelected, isBottomSelected)
        if (actionsRecyclerView.visibility == View.VISIBLE) {
            // A bottom-selected row gets the single actions background; otherwise the group
            // variant is used.
            val background = if (isBottomSelected) {
                bubbles.actionsBackground
            } else {
                bubbles.actionsGroupBackground
            }
            // The background covers exactly the bubble bounds. Because it is drawn after
            // super.onDrawItem, it paints over what the base drew there.
            background.setBounds(
                bubbleBounds.left,
                bubbleBounds.top,
                bubbleBounds.right,
                bubbleBounds.bottom
            )
            background.draw(c)
        }
        // Runs whether or not the button list is visible, always with hasSelect = false.
        actionsHelper.draw(
            bubbleBounds,
            bubbles,
            c,
            isInnerSelected,
            isBottomSelected,
            hasSelect = false,
        )
    }

    companion object {
        val layoutId: Int = R.layout.msg_vh_chat_other_message_item
    }
}
