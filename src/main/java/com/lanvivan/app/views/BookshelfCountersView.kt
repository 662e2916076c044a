/*
 * Shows a bookshelf's posts count and followers count in the first two counters of the inherited
 * counter row, and passes taps on the followers counter to an outside listener. Reading and
 * writing bookshelf go through bookshelfDelegate, while onValueChanged redraws both counters from
 * a Bookshelf value.
 */
package com.lanvivan.app.views

import android.content.Context
import com.lanvivan.app.R
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.updatePaddings
import com.lanvivan.common.android.setMargins

public class BookshelfCountersView(context: Context) : CountersView(context) {

    private val bookshelfDelegate = ValueObserver()
    /**
     * Assumes the inherited counters list holds at least two entries; with fewer, construction
     * throws.
     */
    private val firstCounter: CounterView = counters[0]
    private val secondCounter: CounterView = counters[1]

    var bookshelf: Bookshelf?
        get() = bookshelfDelegate.getValue(this, ::bookshelf) as Bookshelf?
        set(value) = bookshelfDelegate.setValue(this, ::bookshelf, value)
    var listener: Listener? = null

    init {
        setBackground(null)
        counters.forEach {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.layout_gap)
            it.updatePaddings(top = dimensionPixelSize, bottom = dimensionPixelSize)
        }
        updatePaddings(bottom = context.resources.getDimensionPixelSize(R.dimen.layout_gap))
        // A negative top margin of SPACING_DP pulls the row up, so it overlaps the view above it
        // by 8 dp.
        this.setMargins(top = (-SPACING_DP).dpToPx())
        secondCounter.setOnClickListener { notifyListener() }
    }

    private fun notifyListener() {
        when {
            // A shelf with zero followers ignores the tap. A null bookshelf does not match this
            // branch, because null is not 0. So with a listener set, onAction still runs and only
            // the filter call is skipped.
            bookshelf?.followersCount == 0 -> Unit
            listener != null -> {
                bookshelf?.let { applyFollowersCountFilter("shelf", it.uuid) }
                listener?.onAction()
            }
        }
    }

    override fun onValueChanged(value: Any) {
        // Any value that is not a Bookshelf throws ClassCastException here. Each plural form is
        // picked by its own count, so a count of 1 picks the singular form.
        value as Bookshelf
        firstCounter.showCounter(
                resources.getQuantityString(R.plurals.books_counter, value.postsCount)
                        .capitalize(), value.postsCount
        )
        secondCounter.showCounter(
                resources.getQuantityString(R.plurals.followers_counter, value.followersCount)
                        .capitalize(), value.followersCount
        )
    }

    interface Listener {
        fun onAction()
    }

    companion object {
        private const val SPACING_DP = 8
    }
}
