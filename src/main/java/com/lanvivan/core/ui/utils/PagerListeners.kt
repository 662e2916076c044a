package com.lanvivan.core.ui.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * Calls [onPageChanged] with the newly selected page and the page that was selected before it.
 */
fun ViewPager.bindPageListener(onPageChanged: (pageTo: Int, pageFrom: Int) -> Unit) {
    var selected = currentItem
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val previous = selected
            selected = position
            onPageChanged(position, previous)
        }
    })
}

/**
 * Leaves horizontal swipes to a ViewPager2 inside a bottom sheet: its inner list stops taking part
 * in nested scrolling, which the sheet would otherwise take as its own drag.
 */
fun ViewPager2.applyNestedScrollWorkaroundForHorizontal() {
    (getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
}
