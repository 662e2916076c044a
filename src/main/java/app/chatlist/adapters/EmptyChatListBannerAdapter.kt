/*
 * Shows one empty-folder item in a RecyclerView, or none. The item appears only when the folders
 * experiment is on, search is active, and either the connected, initialized and synced flags are
 * all set or the banner has not been dismissed. Each setter stores its flag and calls
 * notifyDataSetChanged, so getItemCount runs shouldShowBanner again and the list adds or drops the
 * item. On bind, the item is stretched to fill the space below any BannerItem child of the same
 * RecyclerView. That RecyclerView is found through the reference kept by the attach and detach
 * callbacks.
 */
package app.chatlist.adapters

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatListItemComponent
import com.yandex.messaging.R
import com.yandex.messaging.ui.chatlist.banner.BannerItem
import com.yandex.messaging.ui.chatlist.banner.FolderEmptyViewHolder
import density.DensityUtils
import experiments.ExperimentConfig
import app.imageloader.isFoldersEnabled
import javax.inject.Inject

class EmptyChatListBannerAdapter @Inject constructor(
    private val viewHolderBuilder: ChatListItemComponent.Builder,
    private val experimentConfig: ExperimentConfig
) : RecyclerView.Adapter<FolderEmptyViewHolder>() {

    private var isSearchActive = false
    private var isSynced = false
    private var isInitialized = false
    /**
     * Starts as true, so until setDismissed(false) is called the item shows only when it is
     * connected, initialized and synced.
     */
    private var isDismissed = true
    private var isConnected = false

    private var attachedRecyclerView: RecyclerView? = null
    /**
     * One Rect is reused for every child that findBannerBottom measures, so its contents are valid
     * only right after getDecoratedBoundsWithMargins fills it.
     */
    private val tempRect = Rect()
    /**
     * Base item height, produced by getDpToPxRounded from DENSITY and computed once when the
     * adapter is constructed.
     */
    private val bannerHeight = DensityUtils.getDpToPxRounded(DENSITY)

    init {
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back restoring its saved state while this
        // adapter reports zero items.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun bindBanner(holder: FolderEmptyViewHolder, position: Int) {
        // A holder bound while the conditions are false is hidden with GONE, so it never shows
        // stale content.
        if (!shouldShowBanner()) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        // The description is visible only while isDismissed is true.
        holder.setDescriptionVisible(isDismissed)
        // With no attached RecyclerView the height is left as the layout set it.
        attachedRecyclerView?.let { updateBannerHeight(holder, it) }
    }

    /**
     * Растягиваем элемент на оставшуюся под баннером высоту списка.
     */
    private fun updateBannerHeight(holder: FolderEmptyViewHolder, recyclerView: RecyclerView) {
        // The -1 that means no banner is clamped to 0, so the whole list height counts as free
        // space.
        val bannerBottom = findBannerBottom(recyclerView).coerceAtLeast(0)
        val recycleViewHeight = recyclerView.height
        // Example: list 1000 px, banner bottom 199, bannerHeight 300. Total is 801, the offset is
        // (801-300)/2*2 = 500, and the item height is 800. The halving and doubling round an odd
        // remainder down to an even number.
        val paddingTop = computeOffset(total = recycleViewHeight - bannerBottom, size = bannerHeight)
        holder.itemView.layoutParams.height = bannerHeight + paddingTop
    }

    private fun shouldShowBanner(): Boolean {
        // && binds tighter than ||, so this reads as (connected and initialized and synced) or not
        // dismissed, and it also needs folders enabled and search active.
        return experimentConfig.isFoldersEnabled() && isSearchActive && (isConnected && isInitialized && isSynced || !isDismissed)
    }

    private fun computeOffset(total: Int, size: Int): Int {
        // When total is smaller than size the result is negative and is clamped to 0, so the item
        // is never shorter than bannerHeight.
        return ((total - size) / 2 * 2).coerceAtLeast(0)
    }

    /**
     * Нижняя граница баннера среди видимых дочерних view, -1 если его нет.
     */
    private fun findBannerBottom(recyclerView: RecyclerView): Int {
        if (recyclerView.childCount == 0) return -1
        val bannerBottom = (0 until recyclerView.childCount)
            .asSequence()
            .mapNotNull { i ->
                val view = recyclerView.getChildAt(i)
                // Only children whose holder is a BannerItem count; the RecyclerView may hold
                // holders from other adapters.
                when (recyclerView.getChildViewHolder(view)) {
                    is BannerItem -> {
                        // точку отсчета ищем для всей области баннера
                        recyclerView.getDecoratedBoundsWithMargins(view, tempRect)
                        // The bottom includes decoration insets and margins, and maxOrNull keeps
                        // the lowest edge when several banners are visible.
                        tempRect.bottom
                    }
                    else -> null
                }
            }.maxOrNull()
        return bannerBottom ?: -1
    }

    /**
     * viewType is ignored because this adapter has only one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderEmptyViewHolder {
        val holder = viewHolderBuilder.containerView(parent)
            .build().folderEmptyViewHolder()
        return holder
    }

    override fun onBindViewHolder(holder: FolderEmptyViewHolder, position: Int) {
        bindBanner(holder, position)
    }

    override fun getItemCount(): Int {
        // The count is 0 or 1, and it is recomputed from the current flags each time RecyclerView
        // asks.
        return if (shouldShowBanner()) 1 else 0
    }

    fun setSearchActive(isActive: Boolean) {
        this.isSearchActive = isActive
        // Every setter calls notifyDataSetChanged, even when the value does not change.
        notifyDataSetChanged()
    }

    fun setSynced(isSynced: Boolean) {
        this.isSynced = isSynced
        notifyDataSetChanged()
    }

    fun setInitialized(isInitialized: Boolean) {
        this.isInitialized = isInitialized
        notifyDataSetChanged()
    }

    fun setDismissed(isDismissed: Boolean) {
        this.isDismissed = isDismissed
        notifyDataSetChanged()
    }

    fun setConnected(isConnected: Boolean) {
        this.isConnected = isConnected
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // A layout resource id is used as the only view type.
        return R.layout.msg_vh_folder_empty_chat_list
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        // Kept so that bindBanner can measure the list and find the banner's bottom edge.
        this.attachedRecyclerView = rv
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach, so the adapter holds no RecyclerView once detached and bindBanner
        // skips resizing.
        this.attachedRecyclerView = null
    }

    companion object {
        const val DENSITY = 185
    }
}
