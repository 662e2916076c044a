/*
 * Connects the paged starred-message loader to a RecyclerView. Rows are created by the injected
 * factory, bound per position and unbound when recycled. DiffUtil identifies items by key, which
 * is the local timestamp, and detects content changes through data-class equality of all five
 * fields.
 */
package starred

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.yandex.messaging.paging.PagingAdapter
import javax.inject.Inject

internal class StarredMessagesAdapter @Inject constructor(
    pagedLoaderProvider: PagedLoaderProvider,
    private val viewHolderFactory: StarredMessageViewHolderFactory
): PagingAdapter<StarredMessageViewerItem, StarredMessageViewHolder>(pagedLoaderProvider.get(), StarredMessageDiffCallback()) {
    /**
     * getItem comes from PagingAdapter and returns the loaded item at this position.
     */
    public override fun onBindViewHolder(holder: StarredMessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarredMessageViewHolder {
        return viewHolderFactory.createViewHolder(parent.getContext())
    }

    /**
     * Unbinding on recycle closes the holder's avatar subscription and clears its listener before
     * the view is reused for another item.
     */
    public override fun onViewRecycled(holder: StarredMessageViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * DiffUtil first matches items by key and then compares contents only for matched pairs, so a
     * changed preview text on the same timestamp becomes an update rather than a remove plus
     * insert.
     */
    private class StarredMessageDiffCallback: DiffUtil.ItemCallback<StarredMessageViewerItem>() {
        public override fun areContentsTheSame(oldItem: StarredMessageViewerItem, newItem: StarredMessageViewerItem): Boolean {
            return sameContent(oldItem, newItem)
        }

        fun sameContent(oldItem: StarredMessageViewerItem, newItem: StarredMessageViewerItem): Boolean {
            return oldItem == newItem
        }

        public override fun areItemsTheSame(oldItem: StarredMessageViewerItem, newItem: StarredMessageViewerItem): Boolean {
            return sameKey(oldItem, newItem)
        }

        fun sameKey(oldItem: StarredMessageViewerItem, newItem: StarredMessageViewerItem): Boolean {
            return oldItem.key == newItem.key
        }
    }
}
