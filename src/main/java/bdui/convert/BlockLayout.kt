/*
 * A FrameLayout with helpers that add a child during layout without requesting another pass, and
 * that run a batch of changes followed by a single requestLayout and invalidate.
 */
package bdui.convert

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class BlockLayout(context: Context) : FrameLayout(context) {

    // Adds the child without requesting a layout pass.
    fun addChildInLayout(child: View, index: Int) {
        // The child's own params take precedence over the defaults.
        val params = child.layoutParams
            ?: generateDefaultLayoutParams()
            ?: throw IllegalArgumentException("generateDefaultLayoutParams() cannot return null  ")
        addViewInLayout(child, index, params)
    }

    // Runs the block, then requests layout and redraw.
    inline fun applyBlock(block: BlockLayout.() -> Unit) {
        this.block()
        requestLayout()
        invalidate()
    }

    suspend inline fun applySuspending(crossinline block: suspend BlockLayout.() -> Unit) {
        // If the block throws, neither requestLayout nor invalidate runs.
        this.block()
        requestLayout()
        invalidate()
    }
}
