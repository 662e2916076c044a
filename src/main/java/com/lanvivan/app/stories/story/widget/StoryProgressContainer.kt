/*
 * Lays out a row of equal-width StoryProgressBar segments and moves an active segment along them.
 * Setting numberOfProgressBars rebuilds the children. showProgressIndex fills the segments before
 * the index and resets the rest. setActiveProgress then updates only the segment chosen by the
 * last showProgressIndex call.
 */
package com.lanvivan.app.stories.story.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import progress.StoryProgressBar

class StoryProgressContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Segment updated by setActiveProgress; it is not clamped, so an index past the last child
     * makes that call do nothing.
     */
    private var activeIndex = 0

    var numberOfProgressBars: Int = 0
        set(value) {
            // An unchanged count skips the rebuild, so the existing bars keep their state.
            if (field != value) {
                field = value
                rebuildProgressBars(value)
            }
        }

    private fun getProgressViewAt(i: Int) = getChildAt(i) as? StoryProgressBar

    private fun rebuildProgressBars(count: Int) {
        removeAllViews()
        for (i in 0 until count) {
            // Width 0 with weight 1 splits the row evenly; for example, three bars each take a
            // third.
            val layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            val storyProgressBar = StoryProgressBar(context)
            addView(storyProgressBar, layoutParams)
        }
    }

    fun showProgressIndex(index: Int) {
        activeIndex = index
        for (i in 0 until childCount) {
            val progressBar = getProgressViewAt(i)
            // For example, index 2 of 4 completes bars 0 and 1 and resets bars 2 and 3.
            if (i < index) {
                progressBar?.complete()
            } else if (i >= index) {
                progressBar?.reset()
            }
        }
    }

    fun setActiveProgress(progress: Float) {
        getProgressViewAt(activeIndex)?.setProgress(progress)
    }
}
