/*
 * Shows marker items in a RecyclerView, each drawn by a BlocknoteItemView with one label shared by
 * all rows. Callers register click callbacks through the setters and push data through
 * updateItems, which diffs old and new lists with MarkerDiffCallback before swapping the data in.
 */
package com.lanvivan.reader.book.feature.blocknote.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.view.BaseViewHolder
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel
import app.diff.dispatchUpdatesToAdapter

internal class BlocknoteMarkerAdapter(private val bookId: Long) : RecyclerView.Adapter<BlocknoteMarkerAdapter.MarkerViewHolder>() {

    private var label: String? = null
    private var shareListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var openInReaderListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var moreMenuListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    private var changeCommentListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null

    /**
     * Replaced wholesale by updateItems; onBindViewHolder indexes it by position, so it must match
     * what the adapter last reported.
     */
    private var items: List<BlocknoteViewModel.MarkerItem> = listOf()

    internal fun setChangeCommentClickListener(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        changeCommentListener = listener
    }

    internal fun setMoreMenuClickListener(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        moreMenuListener = listener
    }

    internal fun setOpenInReaderClickListener(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        openInReaderListener = listener
    }

    internal fun setShareClickListener(listener: ((BlocknoteViewModel.MarkerItem) -> Unit)?) {
        shareListener = listener
    }

    fun updateItems(items: List<BlocknoteViewModel.MarkerItem>, labelTitle: String?) {
        // Each item is paired with the label, so a label change counts as a content change
        val oldItems = this.items.map { Pair(it, label) }
        val newItems = items.map { Pair(it, labelTitle) }
        val diffCallback = MarkerDiffCallback(oldList = oldItems, newList = newItems)
        // Passing false turns off move detection, so a reordered item shows as a removal plus an
        // insertion.
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        // The new list and label are stored before dispatch, since the notify calls can trigger
        // rebinds that read them.
        this.items = items
        label = labelTitle
        diffResult.dispatchUpdatesToAdapter(this, 0, null)
    }

    override fun getItemCount(): Int = items.size

    class MarkerViewHolder(view: BlocknoteItemView) : BaseViewHolder(view)

    override fun onBindViewHolder(holder: MarkerViewHolder, position: Int) {
        val view = holder.itemView as BlocknoteItemView
        view.bind(items[position], label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkerViewHolder {
        val view = BlocknoteItemView(context = parent.context)
        // Each lambda reads the listener field when clicked instead of capturing it now, so a
        // listener set after the view exists still fires; a null listener makes the click do
        // nothing.
        view.onShareClickListener = { shareListener?.invoke(it) }
        view.onOpenInReaderClickListener = { openInReaderListener?.invoke(it) }
        view.onMoreMenuClickListener = { moreMenuListener?.invoke(it) }
        view.onChangeCommentClickListener = { changeCommentListener?.invoke(it) }
        return MarkerViewHolder(view)
    }
}
