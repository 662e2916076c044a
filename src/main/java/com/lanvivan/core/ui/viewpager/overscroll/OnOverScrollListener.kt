/*
 * Receives which edge, START or END, a scroll pushed past.
 */
package com.lanvivan.core.ui.viewpager.overscroll

interface OnOverScrollListener {

    fun onOverScroll(direction: Direction)

    enum class Direction {
        START,
        END
    }
}
