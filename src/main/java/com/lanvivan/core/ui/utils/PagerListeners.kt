package com.lanvivan.core.ui.utils

import androidx.viewpager.widget.ViewPager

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
