package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView

/**
 * The thread list screen's views: the toolbar and audio player slots on top, the thread list under
 * them, with the zero-screen stub and the loading [layout] over the list.
 */
internal class ThreadListBrick(activity: Activity) : ActivityLayoutBuilder(activity) {

    val toolbarSlot = BrickSlotBinder(BrickSlotView(activity))

    val audioPlayerSlot = BrickSlotBinder(BrickSlotView(activity))

    val threadListRecyclerView = RecyclerView(activity)

    val zeroScreenStub = ViewStub(activity)

    // Covers the list until ThreadListBrick2 learns whether there are threads to show.
    val layout: View = FrameLayout(activity).apply {
        addView(ProgressBar(activity), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }

    private val container = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(toolbarSlot.getView(), MATCH_PARENT, WRAP_CONTENT)
        addView(audioPlayerSlot.getView(), MATCH_PARENT, WRAP_CONTENT)
        addView(FrameLayout(activity).apply {
            addView(threadListRecyclerView, MATCH_PARENT, MATCH_PARENT)
            addView(zeroScreenStub, MATCH_PARENT, MATCH_PARENT)
            addView(layout, MATCH_PARENT, MATCH_PARENT)
        }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
    }

    override fun BrickHost2.layout(): View = container

    /** Lays the views out again for the new configuration while the screen is shown. */
    fun applyConstraintsIfVisible() {
        if (root.isShown) {
            root.requestLayout()
        }
    }
}
