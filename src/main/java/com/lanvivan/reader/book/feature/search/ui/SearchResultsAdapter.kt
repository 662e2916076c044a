/*
 * Lists search hits in a RecyclerView and diffs updates by each hit's cfi. Every row shows the
 * snippet with its matched range in bold and underlined, plus a progress percentage. A chapter
 * header appears only on the first hit of each chapter, and tapping a snippet passes that hit's
 * cfi to openReader.
 */
package com.lanvivan.reader.book.feature.search.ui

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.utils.visibleIf
import com.lanvivan.reader.book.R
import search2.SearchResult

internal class SearchResultsAdapter(
    private val openReader: (String) -> Unit, private val hideChapters: Boolean,
) : ListAdapter<SearchResult, SearchResultsAdapter.SearchResultViewHolder>(DIFF_CALLBACK) {
    companion object {

        /**
         * Two hits with the same cfi count as the same row, and their contents are compared with
         * equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResult>() {
            override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean = oldItem.cfi == newItem.cfi
            override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean = oldItem == newItem
        }
    }

    fun bindItem(holder: SearchResultViewHolder, position: Int) {
        val item = getItem(position)
        // For example, hits with titles A, A, B get headers at positions 0 and 2 only; a blank
        // title never gets one, and hideChapters turns all headers off.
        val isNewChapter = !hideChapters &&
                item.chapterTitle.isNotBlank() && (position == 0 || getItem(position - 1).let { it.chapterTitle != item.chapterTitle })
        holder.bind(item, isNewChapter, openReader)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchResultViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_search, parent, false)
        )

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        bindItem(holder, position)
    }

    internal class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemText: TextView = itemView.findViewById<TextView>(R.id.searchItem)!!
        private val chapterView: TextView = itemView.findViewById<TextView>(R.id.searchChapter)!!
        private val progressView: TextView = itemView.findViewById<TextView>(R.id.searchProgress)!!
        private fun onItemClick(acton: (String) -> Unit, item: SearchResult, v: View) {
            acton(item.cfi)
        }

        fun bind(
            item: SearchResult,
            isNewChapter: Boolean,
            openReader: (String) -> Unit,
        ) {
            // Visibility is set on every bind because holders are reused and may still show a
            // header from an earlier item.
            chapterView.visibleIf(isNewChapter)
            chapterView.text = item.chapterTitle
            val txt = SpannableStringBuilder()
            txt.append(item.textSnippet)
            // range is inclusive while setSpan takes an exclusive end, so range 4..7 styles
            // characters 4 through 7 with end 8.
            txt.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                item.range.first, item.range.last + 1, 0
            )
            txt.setSpan(
                UnderlineSpan(),
                item.range.first, item.range.last + 1, 0
            )

            // Copies the builder into an immutable SpannedString before it is shown.
            itemText.text = SpannedString(txt)
            // The listener is set again on each bind so that it captures the current item, not the
            // item the holder showed before.
            itemText.setOnClickListener { onItemClick(openReader, item, it) }
            // item.progress is formatted into the shared percentage string resource.
            progressView.text =
                progressView.context.getString(com.lanvivan.core.tanker.R.string.reader_progress_percentage, item.progress)
        }
    }
}
