/*
 * Feeds one RecyclerView from three sources laid out in order: a buttons header at position 0, the
 * main message cursor rows, then the thread header cursor rows. The header exists only while the
 * main cursor has items, so every position is shifted by headerCount before it reaches a cursor
 * adapter. For example, with 5 cursor rows and 1 thread row there are 7 items: 0 is the header,
 * 1–5 are cursor rows 0–4, and 6 is thread row 0. setChatInfo must run before rows appear, because
 * getItemCount stays 0 until then. onContentChanged swaps the cursors and replays the change steps
 * as adapter notifications, then fixes the header separately.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import buttons.ButtonsViewHolder
import app.chat.timeline.TimelineController
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.calls.CallAvailabilityChecker
import com.yandex.messaging.internal.isHiddenChat
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.StepChain
import com.yandex.messaging.support.view.timeline.PinnedHeaderAdapter
import com.yandex.messaging.support.view.timeline.SkipPositionProvider
import dagger.Lazy
import debug.Assertions
import app.messaging.ui.VeltevanController
import chatrights.ChatRights as ChatRights2
import chatselection.SelectionState
import javax.inject.Inject

/**
 * Also answers pinned-header, skip and decoration queries, all through the same header offset.
 */
internal class TimelineAdapter @Inject constructor(
    private val messagesPlaceholderLoader: TimelineLoader,
    private val threadHeaderCursorAdapter: @JvmSuppressWildcards MessageTimelineAdapter,
    private val cursorAdapter: @JvmSuppressWildcards MessageTimelineAdapter,
    private val buttonsAdapter: TimelineController,
    private val selectionState: Lazy<SelectionState>,
    private val chatRequest: ChatRequest,
    private val threadsFeatureConfig: ThreadChatConfig,
    private val callHelper: CallAvailabilityChecker,
    private val meetingsInteractor: VeltevanController.VeltevanStatus,
    private val chatTimelineViewHolderDependencies: ChatTimelineDependencies,
) : RecyclerView.Adapter<MessageViewHolder>(),
    PinnedHeaderAdapter<LoadRequestHolder>,
    SkipPositionProvider,
    TimelineDecorations.DecorationAdapter {

    // The buttons header takes position 0 only while the cursor has items.
    private val headerCount: Int
        get() = if (cursorAdapter.itemCount > 0) 1 else 0

    /**
     * Null until setChatInfo, and while null the adapter reports no items.
     */
    private var chatInfo: ChatInfo? = null
    /**
     * messageParams is for main cursor rows and placeholderParams is for thread rows; both stay
     * DEFAULT until setChatInfo replaces them.
     */
    private var messageParams = MessageViewHolder.MessageUiConfig.DEFAULT
    private var placeholderParams = MessageViewHolder.MessageUiConfig.DEFAULT

    init {
        // Ids come from getItemId, where the header uses buttonsAdapter.headerItemId().
        setHasStableIds(true)
        // A buttons change redraws only position 0, and only while the header exists.
        buttonsAdapter.setOnButtonsChanged { refreshHeader() }
    }

    /**
     * Every call returns a new, empty holder that loadRange later fills.
     */
    override fun getIndexTracker(): LoadRequestHolder {
        return LoadRequestHolder()
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The check only reports when assertions are enabled, and binding goes on anyway.
        if (!Assertions.isDisabled() && chatInfo == null) {
            Assertions.fail("Chat info has to be set before showing messages")
        }

        // The header is bound from the main cursor moved to this position, which is 0 here, so it
        // reads the first message row; with no cursor nothing is bound.
        if (position < headerCount) {
            cursorAdapter.cursor?.let { cursor ->
                if (cursor.moveToPosition(position)) {
                    buttonsAdapter.bindViewHolder(cursor, holder as ButtonsViewHolder)
                } else if (!Assertions.isDisabled()) {
                    Assertions.fail("moveToPosition failed while count=${cursorAdapter.itemCount}")
                }
            }
            return
        }

        // Removes the header offset, for example adapter position 3 with a header becomes cursor
        // row 2.
        val position2 = position - headerCount
        // Every non-header holder is unbound and given the current selection model before either
        // branch binds it.
        holder.unbind()
        holder.setMessageSelectionModel(selectionState.get())
        if (position2 < cursorAdapter.itemCount) {
            holder.setUiConfig(messageParams)
            cursorAdapter.onBindViewHolder(holder, position2, false, false, messageParams.showAuthors)
            holder.setMessageSelectionModel(selectionState.get())
        } else {
            // Rows past the main cursor index into the thread cursor, for example position2 6 with
            // 5 cursor rows becomes thread row 1.
            val newPos = position2 - cursorAdapter.itemCount
            holder.setUiConfig(placeholderParams)
            threadHeaderCursorAdapter.onBindViewHolder(holder, newPos, false, true, messageParams.showAuthors)
            // Thread rows always get the latest-message padding, whatever their neighbours are.
            holder.padding = MessagePosition.latest()
            holder.footerPadding = MessagePosition.latest()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val viewHolder = if (viewType == ButtonsViewHolder.BUTTONS_VIEW_TYPE) {
            buttonsAdapter.createViewHolder(parent)
        } else {
            cursorAdapter.onCreateViewHolder(parent, viewType)
        }
        // Both header and message holders get the same chat dependencies.
        viewHolder.setChatDependencies(chatTimelineViewHolderDependencies)
        return viewHolder
    }

    /**
     * Reports the failure when assertions are enabled, runs onRecycle, then returns the
     * superclass's answer.
     */
    override fun onFailedToRecycleView(holder: MessageViewHolder): Boolean {
        if (!Assertions.isDisabled()) {
            Assertions.fail("onFailedToRecycleView $holder")
        }
        holder.onRecycle()
        return super.onFailedToRecycleView(holder)
    }

    /**
     * Converts the visible adapter range to cursor rows by subtracting headerCount, and starts a
     * load only when getMissedRange returns a range; the request is kept in jointHolder until
     * releaseRange clears it. The holder is expected to have no request yet.
     */
    override fun loadRange(jointHolder: LoadRequestHolder, firstVisible: Int, firstVisiblePrecise: Int, lastVisible: Int) {
        if (!Assertions.isDisabled() && jointHolder.loadRequest != null) {
            Assertions.fail("Request alrady started")
        }
        cursorAdapter.getMissedRange(firstVisible - headerCount, lastVisible - headerCount)?.also { messageRange ->
            jointHolder.loadRequest = messagesPlaceholderLoader.loadMessages(chatRequest, messageRange)
        }
    }

    override fun releaseRange(jointHolder: LoadRequestHolder) {
        jointHolder.loadRequest = null
    }

    /**
     * Paired with onViewDetachedFromWindow, so view counting is on only while the holder is
     * attached.
     */
    override fun onViewAttachedToWindow(holder: MessageViewHolder) {
        holder.updateViewsCount()
    }

    override fun onViewDetachedFromWindow(holder: MessageViewHolder) {
        holder.unbindViewsCount()
    }

    override fun onViewRecycled(holder: MessageViewHolder) {
        holder.onRecycle()
        super.onViewRecycled(holder)
    }

    /**
     * Rebuilds both UI configs from the new chat info. If a cursor is already set, the first call
     * inserts all rows, because itemCount was 0 before; a later call with unequal info changes all
     * rows, and equal info sends no notification.
     */
    fun setChatInfo(chatInfo: ChatInfo) {
        val prevChatInfo = this.chatInfo
        this.chatInfo = chatInfo
        val hiddenChat = chatInfo.isHiddenChat()
        messageParams = MessageViewHolder.MessageUiConfig(
            isThreadHeader = false,
            showThreadOverlay = !chatInfo.hasParent && threadsFeatureConfig.isThreadsEnabledForChat(chatInfo),
            canSelectMessages = !chatInfo.blocked && ChatRights2.fromFlags(chatInfo.rights).has(ChatRightsFlag.Read),
            canMakeOldCallToUser = callHelper.isCallAvailable(chatInfo),
            canCreatePersonalMeetingsWithUser = meetingsInteractor.canJoin(chatInfo),
            showMessageStatusData = true,
            showAuthors = true,
            canWriteToChat = hiddenChat,
            showAiBotInteractions = true,
        )

        // Thread-row config does not depend on chatInfo and only changes the flags it sets on
        // DEFAULT.
        placeholderParams = MessageViewHolder.MessageUiConfig.DEFAULT.copy(
            isThreadHeader = true,
            showAuthors = true,
            showAiBotInteractions = false
        )

        if (cursorAdapter.cursor != null || threadHeaderCursorAdapter.cursor != null) {
            if (prevChatInfo == null) {
                notifyItemRangeInserted(0, itemCount)
            } else if (prevChatInfo != chatInfo) {
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    /**
     * The old headerCount must be read before the cursors are swapped, since headerCount is
     * derived from the current cursor. A null cursor adds a reset step, so the replay below ends
     * in notifyDataSetChanged.
     */
    fun onContentChanged(cursor: MessageCursor?, timelineContentChanges: StepChain, cursorInThread: MessageCursor?) {
        val prevHeaderCount = headerCount
        cursorAdapter.cursor = cursor
        threadHeaderCursorAdapter.cursor = cursorInThread
        if (cursor == null) {
            timelineContentChanges.append(StepChain.reset())
        }

        // The header is inserted before the steps are replayed, so their positions, shifted by the
        // new headerCount, match the list RecyclerView already has.
        if (headerCount > prevHeaderCount) {
            notifyItemInserted(0)
        }

        timelineContentChanges.unmodifiableSteps().forEach { step ->
            step.accept(ContentChangesListener())
        }

        // Replayed steps skip position 0, so the header is inserted, removed or refreshed
        // separately, for example when the cursor first gains items.
        if (headerCount < prevHeaderCount) {
            notifyItemRemoved(0)
        } else {
            refreshHeader()
        }
    }

    /**
     * Only toggles highlightEnabled on the main cursor adapter.
     */
    fun setCursorFrozen(isFrozen: Boolean) {
        cursorAdapter.highlightEnabled = isFrozen
    }

    /**
     * True for a main cursor row when getMissedRange finds rows missing between the previous row
     * and this one; the header and thread rows are never sticky. For example, position 3 with a
     * header checks cursor rows 2 and 3.
     */
    override fun isStickyAbove(position: Int): Boolean {
        val position2 = position - headerCount
        return position2 >= 0 && position2 < cursorAdapter.itemCount && cursorAdapter.getMissedRange(position2 - 1, position2) != null
    }

    /**
     * Count is zero until chatInfo is set, even when cursors hold rows.
     */
    override fun getItemCount(): Int {
        return if (chatInfo != null) {
            headerCount + cursorAdapter.itemCount + threadHeaderCursorAdapter.itemCount
        } else {
            0
        }
    }

    /**
     * Uses the same three-way split as binding: header, main cursor, then thread cursor.
     */
    override fun getItemId(position: Int): Long {
        if (position < headerCount) {
            return buttonsAdapter.headerItemId()
        }
        val position2 = position - headerCount
        if (position2 < cursorAdapter.itemCount) {
            return cursorAdapter.getItemId(position2)
        }
        val newPos = position2 - cursorAdapter.itemCount
        return threadHeaderCursorAdapter.getItemId(newPos)
    }

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount) {
            return ButtonsViewHolder.BUTTONS_VIEW_TYPE
        }
        var position2 = position - headerCount
        return if (position2 < cursorAdapter.itemCount) {
            cursorAdapter.getItemViewType(position2)
        } else {
            position2 -= cursorAdapter.itemCount
            threadHeaderCursorAdapter.getItemViewType(position2)
        }
    }

    /**
     * Mirrors isStickyAbove, checking this row against the next one.
     */
    override fun isStickyBelow(position: Int): Boolean {
        val position2 = position - headerCount
        return position2 >= 0 && position2 < cursorAdapter.itemCount && cursorAdapter.getMissedRange(position2, position2 + 1) != null
    }

    /**
     * Depends only on the main cursor being set; the thread cursor is ignored.
     */
    override fun isHistoryLoaded(): Boolean {
        return cursorAdapter.cursor != null
    }

    /**
     * Only main cursor rows can be skipped, and only when the cursor adapter marks them
     * highlighted.
     */
    override fun isSkipped(position: Int): Boolean {
        if (position < headerCount) {
            return false
        }
        val position2 = position - headerCount
        return if (position2 >= 0 && position2 < cursorAdapter.itemCount) {
            cursorAdapter.isHighlighted(position2)
        } else false
    }

    /**
     * Maps a cursor row to its adapter position by adding the header offset, and passes -1 through
     * unchanged as "no position".
     */
    fun toAdapterPosition(position: Int): Int {
        return if (position != -1) {
            position + headerCount
        } else {
            -1
        }
    }

    private fun refreshHeader() {
        if (headerCount > 0) {
            notifyItemChanged(0)
        }
    }

    /**
     * Turns each cursor change step into an adapter notification at its position shifted by
     * headerCount: pause removes, skip and seek insert, wait changes one item, and reset redraws
     * everything.
     */
    private inner class ContentChangesListener : StepChain.StepVisitor {
        override fun visitReset(refreshAll: StepChain.ResetStep) {
            notifyDataSetChanged()
        }

        override fun visitPause(delete: StepChain.PauseStep) {
            notifyItemRemoved(delete.value + headerCount)
        }

        override fun visitRange(replaceRange: StepChain.RangeStep) {
            notifyItemRangeChanged(replaceRange.start + headerCount, replaceRange.end)
        }

        override fun visitSkip(insert: StepChain.SkipStep) {
            notifyItemInserted(insert.value + headerCount)
        }

        override fun visitWait(replace: StepChain.WaitStep) {
            notifyItemChanged(replace.value + headerCount)
        }

        override fun visitSeek(insert: StepChain.SeekStep) {
            notifyItemInserted(insert.value + headerCount)
        }
    }

    companion object {
        const val STABLE = 8
    }
}
