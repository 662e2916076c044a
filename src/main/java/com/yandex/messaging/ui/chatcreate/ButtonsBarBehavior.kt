/*
 * Keeps a bar of buttons directly above a user list inside a CoordinatorLayout, moves it above the
 * top as the list's RecyclerView scrolls toward its end, and brings it back when the list is
 * pulled past its top. The CoordinatorLayout first calls layoutDependsOn, which binds the bar and
 * the user list slot. Only after that can the scroll callbacks run, because they read both views.
 * Each nested scroll starts in onStartNestedScroll, which clears the collapsed flag.
 * onNestedPreScroll then moves the views before the list scrolls, and onNestedScroll moves them
 * back with the leftover upward distance, all through moveBars.
 */
package com.yandex.messaging.ui.chatcreate

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import kotlin.math.min

class ButtonsBarBehavior : CoordinatorLayout.Behavior<View>() {

    private lateinit var buttonsBarView: ViewGroup
    private lateinit var userListContainer: View

    /**
     * Set when the first user_list_slot dependency is seen; later calls never rebind the two
     * views.
     */
    private var userListSlotBound: Boolean = false

    /**
     * When false, onPreScroll consumes the whole scroll, so neither the RecyclerView nor the bars
     * move.
     */
    private var scrollEnabled: Boolean = true

    /**
     * Set by moveBars when the list comes down to exactly the bar height, and cleared at the start
     * of each nested scroll; while it is set, onScroll stops moving the views for the rest of that
     * scroll.
     */
    private var collapsed: Boolean = false

    /**
     * The four overrides only cast the child to ViewGroup and delegate to the public methods
     * below.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return acceptsNestedScroll(coordinatorLayout, child as ViewGroup, directTargetChild, target, axes, type)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependsOnUserList(parent, child as ViewGroup, dependency)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        onPreScroll(coordinatorLayout, child as ViewGroup, target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        onScroll(
            coordinatorLayout,
            child as ViewGroup,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type
        )
    }

    private fun moveBars(newUserListContainerY: Float, barsHeight: Float) {
        // Marks collapsed only on a downward move that lands exactly on barsHeight, which
        // onScroll's min(h, ...) clamp produces; an upward move or one that stops short leaves the
        // flag alone.
        if (userListContainer.y < newUserListContainerY && newUserListContainerY == barsHeight) {
            collapsed = true
        }
        // Keeps the bar's bottom edge on the list's top edge: with a 100 px bar and the list at
        // 40, the bar sits at -60.
        buttonsBarView.y = newUserListContainerY - barsHeight
        userListContainer.y = newUserListContainerY
    }

    fun acceptsNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ViewGroup,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        collapsed = false
        // Only RecyclerView targets start a nested scroll with this behavior; other scrolling
        // children get no further callbacks.
        return target is RecyclerView
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun dependsOnUserList(
        parent: CoordinatorLayout,
        child: ViewGroup,
        dependency: View
    ): Boolean {
        if (!userListSlotBound && dependency.id == R.id.user_list_slot) {
            userListSlotBound = true
            buttonsBarView = child
            userListContainer = dependency
        }
        // Any view with the slot id counts as a dependency, even after binding.
        return dependency.id == R.id.user_list_slot
    }

    fun onPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ViewGroup,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (!scrollEnabled) {
            consumed[0] = dx
            consumed[1] = dy
            return
        }

        // Only positive dy is handled here; a negative dy reaches onScroll once the list has used
        // what it can.
        if (dy > 0) {
            // Scrolling down
            val newUserListY = userListContainer.y - dy
            // While the list stays above 0, the whole dy is spent moving the views, so the
            // RecyclerView does not scroll.
            if (newUserListY > 0) {
                moveBars(newUserListY, child.height.toFloat())
                consumed[1] = dy
            } else {
                moveBars(0f, child.height.toFloat())
                // Clamps the list at 0 and consumes only the distance it actually moved: from y 30
                // with dy 50, newUserListY is -20 and 30 is consumed, leaving 20 for the
                // RecyclerView; from y 0, nothing is consumed.
                consumed[1] = if (newUserListY < 0) dy + newUserListY.toInt() else dy
            }
        }
    }

    fun onScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ViewGroup,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Uses only the distance the RecyclerView could not scroll upward. With h 100, y 80 and
        // dyUnconsumed -30, min(100, 110) gives 100, so the bar returns to 0 and collapsed is set.
        if (!collapsed) {
            if (dyUnconsumed < 0) {
                if (userListContainer.y < child.height) {
                    // Scrolling up
                    val h = child.height.toFloat()
                    moveBars(min(h, userListContainer.y - dyUnconsumed), h)
                }
            }
        }
    }
}
