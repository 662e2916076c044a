/*
 * Tells DiffUtil how two lists of marker-and-label pairs line up: identity by the marker's uuid,
 * content by equality of the whole pair.
 */
package com.lanvivan.reader.book.feature.blocknote.list

import androidx.recyclerview.widget.DiffUtil
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel

internal class MarkerDiffCallback(
    private val oldList: List<Pair<BlocknoteViewModel.MarkerItem, String?>>,
    private val newList: List<Pair<BlocknoteViewModel.MarkerItem, String?>>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].first.uuid == newList[newItemPosition].first.uuid

    /**
     * Pair equality covers the label too, so the same uuid with label "A" becoming "B" counts as
     * changed and the row is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
