package com.lanvivan.core.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lightweight base view holder which provides some syntactic sugar.
 */
abstract class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException at the call
     * site, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> view(): T = this.itemView as T

    open fun onBind() {}

    companion object {
        /** The columns a holder's row spans by default: one, the whole width of a list. */
        const val SPAN_COUNT = 1
    }
}
