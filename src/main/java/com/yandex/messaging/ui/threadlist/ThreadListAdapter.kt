/*
 * Adapts a message cursor of thread rows to a RecyclerView by delegating counts, view types,
 * holder creation and binding to a MessageTimelineAdapter. Each bind looks up the row's chat,
 * gives the holder that chat's dependencies and a fixed UI config, and marks whether the row
 * starts or ends its chat's group. setTimelineCursor swaps the data in and then runs the caller's
 * callback. Recycled or failed holders are unbound.
 */
package com.yandex.messaging.ui.threadlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageTimelineAdapter
import com.yandex.messaging.internal.view.timeline.MessageViewHolder
import com.yandex.messaging.internal.view.timeline.MessageViewHolder.MessageUiConfig
import com.yandex.messaging.internal.view.timeline.TimelineDecorations.DecorationAdapter
import javax.inject.Inject
import asserts.Assertions as Assert

internal class ThreadListAdapter @Inject constructor(
    private val cursorAdapter: MessageTimelineAdapter,
    private val chatDependenciesFactory: AccountUpgradeReporter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DecorationAdapter {

    /**
     * One shared config for every row: authors and thread overlays are shown, and writing, calls,
     * meetings, selection, status data and AI bot interactions are disabled.
     */
    private val holderParams = MessageUiConfig(
        isThreadHeader = true,
        showThreadOverlay = true,
        canWriteToChat = false,
        canMakeOldCallToUser = false,
        canCreatePersonalMeetingsWithUser = false,
        canSelectMessages = false,
        showMessageStatusData = false,
        showAuthors = true,
        showAiBotInteractions = false,
    )

    init {
        cursorAdapter.gifsEnabled = true
        // The RecyclerView waits to restore saved scroll state until the adapter has items, so a
        // state saved against a full list is not applied to an empty one.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * The full refresh runs before the callback, so the callback sees the new item count;
     * ThreadListBrick2 uses it to scroll back to the saved position.
     */
    fun setTimelineCursor(timelineCursor: MessageCursor, function: () -> Unit) {
        cursorAdapter.cursor = timelineCursor
        notifyDataSetChanged()
        function()
    }

    override fun getItemCount() = cursorAdapter.itemCount

    override fun getItemViewType(position: Int) = cursorAdapter.getItemViewType(position)

    /**
     * History counts as loaded as soon as any cursor has been set, even one with zero rows.
     */
    override fun isHistoryLoaded() = cursorAdapter.cursor != null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTimelineViewHolder(holder as MessageViewHolder, position)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return handleFailedToRecycle(holder as MessageViewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        releaseViewHolder(holder as MessageViewHolder)
    }

    fun bindTimelineViewHolder(holder: MessageViewHolder, position: Int) {
        // The cursor must reach the row; a missing cursor or a failed move throws "Cursor
        // unavailable".
        val cursor = cursorAdapter.cursor?.takeIf { it.moveToPosition(position) }
        val localId = cursor?.getChatId()
            ?: error("Cursor unavailable")

        holder.setChatDependencies(chatDependenciesFactory.dependenciesFor(localId))
        holder.setUiConfig(holderParams)
        // A thread's rows stand together: the first and the last row of each chat are marked for
        // ThreadListDecoration.
        cursor?.run {
            // Example with rows of chats A, A, B: row 1 has an A above, so isPinned is false, and
            // a B below, so isEdited2 is true. Row 0 has no row above, so it is pinned.
            holder.isPinned = !moveToPosition(position - 1) || getChatId() != localId
            holder.isEdited2 = !moveToPosition(position + 1) || getChatId() != localId
            // The neighbour checks moved the cursor, so it is put back on this row before the
            // timeline adapter reads it.
            moveToPosition(position)
        }

        cursorAdapter.onBindViewHolder(
            holder,
            position,
            isOldTimestamp = true,
            isFirstInChat = true,
            selectAndVisiblize = holderParams.showAuthors
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return cursorAdapter.onCreateViewHolder(parent, viewType)
    }

    fun handleFailedToRecycle(holder: MessageViewHolder): Boolean {
        // Reaching this is treated as an error, but the holder is still unbound before the base
        // decision is returned.
        Assert.fail("onFailedToRecycleView $holder")
        holder.unbind()
        return super.onFailedToRecycleView(holder)
    }

    fun releaseViewHolder(holder: MessageViewHolder) {
        holder.unbind()
    }
}
