/*
 * A list row showing a book count with its icon and text all in one tint colour; bindCounters
 * fills it and returns the same view so calls can be chained.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.applyTint
import com.lanvivan.utils.CountersFormatterUtils
import databinding.TextIconItemBinding

class BookshelfMyBookListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        // Initializers run in declaration order, so these AbsListView params are set before the
        // binding below inflates its content into this view.
        layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
    }

    private val binding = TextIconItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindCounters(bookCounter: Int, tint: Int, onClickListener: View.OnClickListener): BookshelfMyBookListItem = apply {
        binding.container.setOnClickListener(onClickListener)
        // The tint is applied twice to the icon, as an SRC_IN colour filter and through applyTint,
        // then to both texts; the title text is formatted from the count together with the tint.
        binding.cover.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        binding.cover.applyTint(tint)
        binding.subtitleText.setTextColor(tint)
        binding.titleText.setTextColor(tint)
        binding.titleText.text = CountersFormatterUtils.format(context, bookCounter, tint)
    }
}
