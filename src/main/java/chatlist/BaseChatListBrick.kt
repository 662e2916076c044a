/*
 * Wires a chat list RecyclerView inside an inflated view holder to a shared adapter, an unlimited
 * recycled view pool and a scroll frame-rate reporter. The wiring happens at construction. The
 * recycler and layout manager are lazy, but the init block reads both at once, so the subclass
 * hook configureRecyclerView runs inside the base constructor. One field holds the layout
 * snapshot: saveLayoutState fills it, restoreLayoutState reapplies it, and scrollToTop discards it
 * so a later restore cannot pull the list back.
 */
package chatlist

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.folders4.ChatListItem2
import app.scroll2.smoothScrollTo
import app.support.activity
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.R
import com.yandex.messaging.ui.chatlist.RecyclingStateCacheLayoutManager
import com.yandex.messaging.views.NoLimitRecycledViewPool

abstract class BaseChatListBrick(
    itemView: View,
    private val recyclerAdapter: RecyclerView.Adapter<*>,
    private val noLimitRecycledViewPool: NoLimitRecycledViewPool,
    private val scrollFrameRateReporter: ChatListScrollFramerate
) : ViewHolderBrick(itemView) {

    /**
     * Resolved on first access, which is setupRecyclerView in the init block, so it exists before
     * any subclass property is initialized.
     */
    protected val recyclerView: RecyclerView by lazy {
        findRecyclerView(itemView)
    }

    protected val layoutManager: LinearLayoutManager by lazy {
        createLayoutManager(itemView)
    }

    /**
     * Null until saveLayoutState runs or after scrollToTop clears it; while null,
     * restoreLayoutState does nothing.
     */
    private var savedLayoutState: Parcelable? = null

    init {
        setupRecyclerView()
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) = recyclerView.addOnScrollListener(listener)

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) = recyclerView.removeOnScrollListener(listener)

    /**
     * Called last in setupRecyclerView, so it runs during base construction. Overrides should use
     * only base state such as itemView, because subclass properties are not yet set.
     */
    protected open fun configureRecyclerView(recyclerView: RecyclerView) {

    }

    open fun getItems(): List<String> = emptyList()

    /**
     * Both values are cast to ChatListItem2, so any other type, including null, throws
     * ClassCastException. Subclasses change the comparison in areKeysEqual instead.
     */
    override fun isSameData(prevData: Any?, newData: Any?): Boolean {
        return areKeysEqual(prevData as ChatListItem2, newData as ChatListItem2)
    }

    protected open fun areKeysEqual(prevKey: ChatListItem2, newKey: ChatListItem2): Boolean {
        return prevKey == newKey
    }

    fun restoreLayoutState() {
        savedLayoutState?.let(this.layoutManager::onRestoreInstanceState)
    }

    fun saveLayoutState() {
        this.savedLayoutState = layoutManager.onSaveInstanceState()
    }

    fun scrollToTop(smooth: Boolean = false) {
        // Cleared first so that a later restoreLayoutState does not undo this scroll.
        savedLayoutState = null
        if (smooth) {
            layoutManager.smoothScrollTo(recyclerView.context, 0)
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    private fun createLayoutManager(rootView: View): RecyclingStateCacheLayoutManager {
        return RecyclingStateCacheLayoutManager(rootView.activity)
    }

    private fun findRecyclerView(itemView: View): RecyclerView {
        return itemView.findViewById<View>(R.id.chat_list_recycler_view) as RecyclerView
    }

    private fun setupRecyclerView() {
        val recyclerView = this.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = recyclerAdapter
        recyclerView.setRecycledViewPool(noLimitRecycledViewPool)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        scrollFrameRateReporter.attachTo(recyclerView)
        configureRecyclerView(recyclerView)
    }

}
