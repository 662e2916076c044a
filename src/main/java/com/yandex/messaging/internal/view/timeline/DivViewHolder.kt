/*
 * Builds a timeline row whose message may carry decorations and, under some conditions, an AI-bot
 * suggests block. Suggests are set up only when the layout has a div container and at least one of
 * the two experiment toggles is on. In that case the decorations controller and the
 * SuggestsController share one WidthAnchorView. Otherwise decorations get a plain ViewAnchorBase
 * and no suggests controller exists. bind fills status, presenter and decorations. bindExtra
 * pushes actions and suggests into the suggests controller or clears it, and unbind clears the
 * presenter and releases decorations.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.View
import android.view.ViewGroup
import asserts.Assertions
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.chat.MessageMetaData
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageState
import app.di.timeline.AnchorGroup
import app.di.timeline.MessageDecorationsController
import app.di.timeline.PairedViewAnchor
import app.di.timeline.ViewAnchorBase
import app.di.timeline.WidthAnchorView
import javax.inject.Inject
import messaging.flags.Toggleable
import javax.inject.Named

internal class DivViewHolder @Inject constructor(
    @Named("view_holder_container_view") container: ViewGroup,
    private val dependencies: TimelineDependencies
) : MessageViewHolder(false, dependencies.chatView.view, dependencies) {

    private val presenter = dependencies.chatView
    /**
     * Evaluated once, on first read. If the experiment value is not Toggleable, this is false
     * rather than an error.
     */
    private val divEnabled by lazy { (dependencies.aiBotActionsExperiment.get() as? Toggleable)?.isEnabled() == true }
    private val suggestsEnabled by lazy { (dependencies.aiBotActionsAltExperiment.get() as? Toggleable)?.isEnabled() == true }
    /**
     * Assigned in both init branches, so it is set for every instance.
     */
    val divViewController: MessageDecorationsController

    /**
     * Stays null when suggests were not set up; bindExtra then skips its update branch and the
     * clear call does nothing.
     */
    private var divController: SuggestsController? = null

    init {
        // Suggests are only set up when the layout has a div container and one of the experiments is on.
        val divContainer = itemView.findViewById<ViewGroup>(R.id.dialog_div_container)
        if (divContainer != null && (divEnabled || suggestsEnabled)) {
            val pairViewAnchor = PairedViewAnchor(itemView)
            val widthAnchor = WidthAnchorView(itemView)
            divViewController = dependencies.decorationsFactory.create(
                itemView as ViewGroup,
                widthAnchor
            )
            // One WidthAnchorView instance goes both to the decorations controller above and into
            // this AnchorGroup, so decorations and suggests are laid out against the same anchor.
            divController = SuggestsController.create(
                divContainer,
                AnchorGroup(
                    pairViewAnchor,
                    widthAnchor
                ),
                divViewController,
                dependencies,
                {
                    // The lambda reads chatDependencies only when the controller calls it. If that
                    // happens before the row is bound, the IllegalStateException is reported
                    // through Assertions.fail and null is returned, so the failure does not
                    // propagate.
                    try {
                        chatDependencies
                    } catch (error: IllegalStateException) {
                        Assertions.fail("Attempt to get chatDependencies before it bound", error)
                        null
                    }
                },
                // No row config is compact (as TimelineMessageHolder's ChatProperties says).
                SuggestsController.Sizes(
                    dependencies.suggestsMetrics().calculateWidth(false, this, false),
                    dependencies.suggestsMetrics().calculateOffset(this)
                )
            )
        } else {
            divViewController = dependencies.decorationsFactory.create(
                itemView as ViewGroup,
                ViewAnchorBase(itemView)
            )
        }
    }

    /**
     * A row can be swiped only while the decorations controller reports itself decorated.
     */
    override fun isSwipeable() = divViewController.isDecorated()

    override fun updateViewsCount() {
        super.updateViewsCount()
        presenter.hide()
    }

    override fun unbindViewsCount() {
        super.unbindViewsCount()
        presenter.scrollToBottom()
    }

    override fun bind(cursor: MessageCursor, state: MessageState) {
        // Runs first; the steps after it read chatDependencies and getUiConfig.
        super.bind(cursor, state)
        setState(StatusValue.ofText(cursor.time, cursor.authorId()))
        presenter.showTimeline(chatDependencies.chatRequest, chatDependencies.pendingTimelineController)
        presenter.bindStorage(cursor)
        divViewController.bind(getUiConfig(), cursor, chatDependencies.messageClickHandler)
    }

    override fun bindExtra(cursor: MessageCursor, msg: MessageData?) {
        val messageId = cursor.messageId
        // Suggests appear only for an incoming message that has an id, when the ui config allows
        // AI-bot interactions and the controller exists. Any failed condition clears the
        // controller, so a recycled row drops suggests from its previous message.
        if (messageId != null && getUiConfig().showAiBotInteractions && !isOutgoing() && divController != null) {
            val metaData = MessageMetaData(
                messageId = messageId,
                persistSuggests = msg?.persistentSuggests == true,
                position = cursor.position,
                timestamp = cursor.timestamp,
                chatId = getChatId()!!
            )

            // The second list is always passed empty from this row.
            divController?.update(
                msg?.aiBotActions,
                emptyList(),
                msg?.layoutSuggestsRows,
                msg?.regularSuggests,
                metaData
            )
        } else {
            divController?.clear()
        }
    }

    override fun unbind() {
        // After super.unbind, the presenter is cleared and decorations are released, so nothing
        // stays tied to the old cursor.
        super.unbind()
        presenter.clear()
        divViewController.release()
    }

    companion object {
        private val LAYOUT_ID = R.layout.msg_vh_chat_other_div_stub
        fun getLayoutId(): Int = LAYOUT_ID
    }
}
