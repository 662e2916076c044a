package alnorel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class FlingScaleRecyclerView(
    context: Context,
    attributeSet: AttributeSet? = null,
): RecyclerView(context, attributeSet) {

    /**
     * A value of 1.00 keeps default fling speed; larger values fling farther, smaller ones
     * shorter.
     */
    var flingMultiplier = 1.00

    // Scales both fling velocities by flingMultiplier before passing them on.
    override fun fling(vx: Int, vy: Int): Boolean {
        // Scaled velocities are truncated toward zero, so 3 × 0.5 gives 1.
        return super.fling((vx * flingMultiplier).toInt(), (vy * flingMultiplier).toInt())
    }

    companion object
}
