/*
 * Records which discovery channels a user actually saw and sends them to analytics in batches. A
 * scroll listener on the attached list waits for scrolling to pause, then finds the chats on
 * screen; each one starts a one-second timer. When a timer finishes, the chat moves to a pending
 * set and a five-second batch window opens; at its end every pending chat goes out in one event,
 * ordered by its position in the item list. The timers, pending chats, shown chats and request id
 * together form one session, which is cleared whenever the request id changes or the list closes.
 */
package discovery

import chatlist.DiscoveryChatsUseCase
import app.ui.discovery.DiscoveryItemViewHolder
import com.yandex.messaging.AppMetricaReporter
import debug.Assertions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.comparisons.compareValues

class ChannelDiscoveryTracker @Inject constructor(
    private val analytics: AppMetricaReporter
) {

    private val scope = MainScope()
    private var requestId: String? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Per-chat one-second timers; a chat is here only while its timer is running.
     */
    private val loadJobs = mutableMapOf<String, Job>()
    private val pendingReports = mutableSetOf<String>()
    private val visibleChatIds = mutableListOf<String>()
    /**
     * Chats already reported in this session; they are never timed again until reset.
     */
    private val shownChatIds = mutableSetOf<String>()

    private var reportJob: Job? = null

    fun attachRecyclerView(rv: RecyclerView) {
        val layoutManager = rv.layoutManager
        Assertions.assertNotNull(layoutManager)
        Assertions.assertTrue(layoutManager is LinearLayoutManager)
        // Takes the listener off the previously attached view, so attaching again leaves only one
        // listener active.
        scrollListener?.let { listener -> recyclerView?.removeOnScrollListener(listener) }
        if (layoutManager is LinearLayoutManager) {
            recyclerView = rv
            this.layoutManager = layoutManager
            VisibleRangeListener(layoutManager).also {
                rv.addOnScrollListener(it)
                scrollListener = it
            }
        }
    }

    fun setItems(items: Array<DiscoveryChatsUseCase.DiscoveryChatData>?, newRequestId: String?) {
        // A new or empty request id starts a new session. For example, "a" then "a" keeps the
        // shown chats, while "a" then "b" clears them.
        if (newRequestId.isNullOrEmpty() || newRequestId != requestId) {
            reset()
        }
        requestId = newRequestId

        // With null items the previous id list is kept, unless the reset above already cleared it.
        if (items != null) {
            visibleChatIds.clear()
            visibleChatIds.addAll(items.map { it.chatId })
        }

        // Re-checks the screen straight away, because new items may be visible without any scroll.
        layoutManager?.let { updateVisibleItems(it.findFirstVisibleItemPosition(), it.findLastVisibleItemPosition()) }
    }

    fun detach() {
        reset()
        scrollListener?.let { listener -> recyclerView?.removeOnScrollListener(listener) }
        recyclerView = null
        layoutManager = null
        scrollListener = null
    }

    private inner class VisibleRangeListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        private var scrollJob: Job? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Cancelling the pending check means the range is read only once scrolling has paused
            // for 100 ms.
            scrollJob?.cancel()
            // Debounces scroll events before re-evaluating the visible range
            scrollJob = scope.launch {
                delay(100L)
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                updateVisibleItems(firstVisible, lastVisible)
            }
        }
    }

    private fun scheduleChatReport(chatId: String) {
        // Each chat is handled only once per session: it is skipped while timing, while waiting
        // for the batch, and after it has been sent.
        if (loadJobs.containsKey(chatId) || pendingReports.contains(chatId) || shownChatIds.contains(chatId)) {
            return
        }
        // A chat counts as shown once it has stayed visible for a second
        loadJobs[chatId] = scope.launch {
            delay(1000L)
            pendingReports.add(chatId)
            reportShownChannels()
            loadJobs.remove(chatId)
        }
    }

    private fun updateVisibleItems(firstVisible: Int, lastVisible: Int) {
        if (recyclerView == null) return

        // Every running timer starts as a candidate for cancelling; chats still on screen are
        // taken out of this set below. For example, timers {a, b} with a and c visible starts c,
        // keeps a and cancels b.
        val chatsToCancel = HashSet<String>(loadJobs.keys)
        for (i in firstVisible..lastVisible) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (viewHolder is DiscoveryItemViewHolder) {
                viewHolder.currentChatData?.let {
                    scheduleChatReport(it.chatId)
                    chatsToCancel.remove(it.chatId)
                }
            }
        }

        for (chatId in chatsToCancel) {
            loadJobs[chatId]?.let { job ->
                job.cancel()
                loadJobs.remove(chatId)
            }
        }
    }

    private fun reportShownChannels() {
        // Only one batch window runs at a time. A chat that becomes pending at 3 s joins the
        // window opened at 1 s and is sent with it at 6 s.
        if (pendingReports.isEmpty() || reportJob != null) return
        // Batches pending chats into a single analytics event
        reportJob = scope.launch {
            delay(5000L)
            sendPendingReports()
            reportJob = null
        }
    }

    private fun sendPendingReports() {
        if (pendingReports.isEmpty()) return
        // Positions come from the current item list; a chat that is not in it gets -1 and sorts
        // first.
        val chatIds = pendingReports.toList().sortedWith(ChatOrderComparator(this@ChannelDiscoveryTracker))
        val params = mutableMapOf<String, Any>(
            "chat_ids" to chatIds,
            "chat_positions" to chatIds.map { visibleChatIds.indexOf(it) }
        )
        requestId?.let { idValue -> params["req_id"] = idValue }

        analytics.reportEvent("discovery_channels_shown", params)

        // Recording the chats as shown stops the one-second timers from being started for them
        // again.
        shownChatIds.addAll(pendingReports)
        pendingReports.clear()
    }

    /**
     * The chat list is closing: the chats already counted as shown go out now instead of at the
     * end of their five-second window, and the session ends.
     */
    fun reportChatListClosed() {
        reportJob?.cancel()
        reportJob = null
        sendPendingReports()
        reset()
    }

    private fun reset() {
        // Cancels every coroutine in the scope, including debounced scroll checks, chat timers and
        // any open batch window.
        scope.coroutineContext.cancelChildren()
        loadJobs.clear()
        pendingReports.clear()
        visibleChatIds.clear()
        shownChatIds.clear()
        reportJob = null
        requestId = null
    }

    private class ChatOrderComparator(
        private val tracker: ChannelDiscoveryTracker
    ) : Comparator<String> {
        override fun compare(first: String, second: String): Int {
            // The tracker's list is read at comparison time, so the order follows the items as
            // they are when the batch is sent.
            val positionFirst = tracker.visibleChatIds.indexOf(first)
            val positionSecond = tracker.visibleChatIds.indexOf(second)
            return compareValues(positionFirst, positionSecond)
        }
    }

    companion object
}
