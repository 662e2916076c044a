/*
 * A callback reporting which end, START or END, a scroll overran.
 */
package com.lanvivan.common.android.view

interface OnOverScrollListener {

    enum class Direction {
        START, END;
    }

    fun onOverScroll(direction: Direction)

}
