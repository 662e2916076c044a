/*
 * Shows search results in a RecyclerView list. Each row has the snippet with its matched range in
 * bold and underlined, an optional chapter header and a progress percentage, and tapping the
 * snippet passes the result's CFI to openReader. A header appears only when a row's chapter title
 * differs from the previous row's, so results need to arrive grouped by chapter to get one header
 * per group. DiffUtil matches rows by CFI and rebinds them when their contents differ.
 */
package com.lanvivan.feature.reader2.search.impl.ui

import app.a11y.AccessibilityHelpers
import android.graphics.Typeface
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
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.feature.reader2.search.impl.R
import search.SearchResult

/**
 * When hideChapterHeaders is true, no row shows a header, whatever its titles.
 */
internal class SearchResultsAdapter constructor(private val openReader: (id: String) -> Unit, private val hideChapterHeaders: Boolean) : ListAdapter<SearchResult, SearchResultsAdapter.SearchItemViewHolder>(
    DIFF_CALLBACK
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val drawable = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_search_reader2, parent, false)
        // The view is inflated with attachToRoot false because RecyclerView attaches it to the
        // list itself.
        return SearchItemViewHolder(drawable)
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        val item = getItem(position)
        // the chapter title is shown only above the first result of each chapter
        val showChapterTitle = !hideChapterHeaders && item.chapterTitle.isNotBlank() && (position == 0 ||
                getItem(position - 1).chapterTitle != item.chapterTitle)
        holder.bind(item, showChapterTitle, openReader)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchResult> = object: DiffUtil.ItemCallback<SearchResult>() {
            override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
                // Items are matched by CFI only, so two results at the same place are treated as
                // the same row.
                return oldItem.cfi == newItem.cfi
            }

            override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
                // Equality comes from SearchResult's equals, so any changed field rebinds the row
                // that areItemsTheSame kept.
                return oldItem == newItem
            }
        }
    }

    internal class SearchItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        private val titleView: TextView
        private val chapterView: TextView
        private val progressView: TextView

        init {
            // The layout must contain all three ids, or creating the holder throws before any
            // bind.
            titleView = itemView.findViewById<TextView>(R.id.searchItem)!!
            chapterView = itemView.findViewById<TextView>(R.id.searchChapter)!!
            progressView = itemView.findViewById<TextView>(R.id.searchProgress)!!
        }

        private fun openItem(openReader: (id: String) -> Unit, item: SearchResult, view: View?) {
            openReader.invoke(item.cfi)
        }

        fun bind(item: SearchResult, showChapterTitle: Boolean, openReader: (id: String) -> Unit) {
            ViewUtils.setVisible(chapterView, showChapterTitle)
            chapterView.text = item.chapterTitle

            val spannable = SpannableStringBuilder()
            spannable.append(item.textSnippet)
            // The range is inclusive, so setSpan's exclusive end is last + 1: for example, range
            // 4..7 styles characters 4 to 7 with end 8. A range outside the snippet makes setSpan
            // throw.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                item.range.first,
                item.range.last + 1,
                0
            )
            spannable.setSpan(
                UnderlineSpan(),
                item.range.first,
                item.range.last + 1,
                0
            )
            // The finished text is copied into an immutable SpannedString.
            titleView.text = SpannedString(spannable)

            // Each bind replaces the earlier listener, so a recycled holder opens only the item it
            // currently shows.
            titleView.setOnClickListener { view -> openItem(openReader, item, view) }
            AccessibilityHelpers.setButtonRole(titleView)
            // The progress value is filled into the reader's percentage string resource.
            progressView.text = progressView.context.getString(
                StringResources.string.reader_progress_percentage,
                item.progress
            )
        }
    }
}
