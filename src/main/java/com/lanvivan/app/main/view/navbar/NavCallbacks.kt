/*
 * Receives taps on navigation items; the companion's `noOp` instance ignores every tap and is the
 * bar's default.
 */
package com.lanvivan.app.main.view.navbar

interface NavCallbacks {
    fun onItemClick(item: MainNavBarState.NavItem)
    companion object {
        val noOp = object : NavCallbacks {
            override fun onItemClick(item: MainNavBarState.NavItem) = Unit
        }
    }
}
