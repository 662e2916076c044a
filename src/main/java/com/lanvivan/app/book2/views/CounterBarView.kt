/*
 * Shows a horizontal strip of counters for a book inside a vertical layout whose background is the
 * theme's base colour. bind turns a Book into counters through buildCounters and passes them to
 * setCounters. setCounters submits them to the adapter of an inner horizontal RecyclerView and
 * pads the list's start and end by 16 dp through HeaderOffsetHelper. Item clicks travel from the
 * adapter through dispatchCounterClick to the optional onCounterClick callback.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvivan.R
import com.lanvivan.app.adapters.CounterAdapter
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewLayoutCounterBarBinding
import app.book.model.Book
import helpers.HeaderOffsetHelper

class CounterBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * The adapter's click lambda goes through dispatchCounterClick and so reads onCounterClick at
     * click time, which means a callback assigned after construction is still used.
     */
    private val adapter = CounterAdapter { view, id -> dispatchCounterClick(view, id) }
    private val binding by viewBinding(ViewLayoutCounterBarBinding::inflate)

    /**
     * While this is null, counter clicks are ignored.
     */
    var onCounterClick: ((view: View, id: String) -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(context.getThemeAttrData(R.attr.themeBase))

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@CounterBarView.adapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * A null book yields an empty list, which clears the strip.
     */
    fun bind(book: Book?, showRating: Boolean) {
        setCounters(buildCounters(book, showRating))
    }

    fun setDividerVisible(value: Boolean) {
        binding.countersDivider.setVisible(value)
    }

    fun setCounters(counters: List<CounterViewV2.Counter>) {
        adapter.submitList(counters)
        HeaderOffsetHelper.setStartOffset(binding.recyclerView, DimensionUtils.dpToPx(16))

        HeaderOffsetHelper.setEndOffset(binding.recyclerView, DimensionUtils.dpToPx(16))
    }

    private fun dispatchCounterClick(view: View, id: String) {
        onCounterClick?.invoke(view, id)
    }
}
