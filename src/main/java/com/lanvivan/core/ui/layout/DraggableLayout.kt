package com.lanvivan.core.ui.layout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.lanvivan.R
import kotlin.math.abs
import kotlin.math.min

/**
 * Generic layout that allows drag to dismiss.
 */
class DraggableLayout : FrameLayout {
    /**
     * Receives drag progress and a dismiss signal; nothing is reported when it is null.
     */
    var listener: OnDragListener? = null

    private var scaleOnDrag = false
    private var dragOffset = 0.0f
    /**
     * With no dismiss attribute, the distance stays this large, so progress stays near zero and
     * dismiss never fires.
     */
    private var dismissDistance = Float.MAX_VALUE
    /**
     * A negative value means unset; only a positive fraction is turned into a distance in
     * onSizeChanged.
     */
    private var dismissFraction = -1f
    private var dismissScale = 1f
    private var elasticity = 0.8f
    private var draggingDown = false
    private var draggingUp = false
    private var dismissNotified = false

    /**
     * Callback for monitoring events about drags.
     */
    interface OnDragListener {
        /**
         * Called when dragging.
         *
         * @param elasticOffset       Indicator of the drag offset with elasticity applied,
         * between 0 and 1 representing the progress to dismiss.
         * @param elasticOffsetPixels Amount the dialog has been dragged in pixels with elasticity
         * applied.
         * @param rawOffset           A linear progress to dismiss between 0 and 1.
         * @param rawOffsetPixels     Amount the dialog has been dragged in pixels where 0
         * indicate no movement.
         */
        fun onDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) {}

        /**
         * Called when layout if fully dragged away and about to be dismissed.
         */
        fun onDismiss()
    }

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        context.obtainStyledAttributes(attrs, R.styleable.DraggableLayout).let { ta: TypedArray? ->
            if (ta?.hasValue(R.styleable.DraggableLayout_dragDismissDistance) == true) {
                // An absolute distance takes precedence, and the fraction is then ignored.
                dismissDistance = ta.getDimensionPixelSize(R.styleable.DraggableLayout_dragDismissDistance, 0).toFloat()
            }
            else if (ta?.hasValue(R.styleable.DraggableLayout_dragDismissFraction) == true) {
                dismissFraction = ta.getFloat(R.styleable.DraggableLayout_dragDismissFraction, dismissFraction)
            }

            if (ta?.hasValue(R.styleable.DraggableLayout_dragDismissScale) == true) {
                dismissScale = ta.getFloat(R.styleable.DraggableLayout_dragDismissScale, dismissScale)
                // Scaling stays off unless the scale differs from 1.
                scaleOnDrag = dismissScale != 1.0f
            }

            if (ta?.hasValue(R.styleable.DraggableLayout_dragElasticity) == true) {
                elasticity = ta.getFloat(R.styleable.DraggableLayout_dragElasticity, elasticity)
            }

            ta?.recycle()
        }
    }

    private fun notifyDismiss() {
        listener?.onDismiss()
    }

    private fun notifyDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) {
        listener?.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels)
    }

    private fun applyScroll(scroll: Int) {
        if (scroll == 0) return

        var dragVertical: Float

        // The direction is fixed by the first nonzero scroll and kept until the offset returns to
        // its start. A negative scroll means dragging down.
        if (scroll < 0 && !draggingUp && !draggingDown) {
            draggingDown = true

            if (scaleOnDrag) {
                // Pivoting on the bottom edge makes the content shrink toward the bottom while
                // dragged down.
                pivotY = height.toFloat()
            }
        }
        else if (scroll > 0 && !draggingDown && !draggingUp) {
            draggingUp = true

            if (scaleOnDrag) {
                pivotY = 0f
            }
        }

        dragOffset += scroll

        // progress takes into account elasticity in both up and down drags
        val progress = Math.log10((1 + Math.abs(dragOffset) / dismissDistance).toDouble()).toFloat()
        // Example: with a distance of 1000 px and an offset of 1000 px, progress is log10(2) ≈
        // 0.301, so the translation is about 0.301 × 1000 × 0.8 ≈ 241 px.
        val elasticOffset = progress * dismissDistance * elasticity

        if (draggingUp) {
            dragVertical = -elasticOffset
        }
        else {
            dragVertical = elasticOffset
        }

        translationY = dragVertical

        if (scaleOnDrag) {
            // Example: with a scale of 0.9 and progress 0.301, the scale is about 0.97.
            val scale = 1 + (dismissScale - 1) * progress
            scaleX = scale
            scaleY = scale
        }

        // once the drag is back at its start, everything is reset and no progress is reported
        var dragProgress = progress
        if (draggingDown && dragOffset >= 0 ||
                draggingUp && dragOffset <= 0) {
            dragVertical = 0.0f
            dragProgress = 0f
            dragOffset = 0.0f
            draggingUp = false
            draggingDown = false
            translationY = 0.0f
            scaleX = 1.0f
            scaleY = 1.0f
        }
        notifyDrag(
                dragProgress,
                dragVertical,
                min(1.0f, Math.abs(dragOffset) / dismissDistance),
                dragOffset)
        // This fires once per gesture, when the offset first reaches the distance.
        if (!dismissNotified && Math.abs(dragOffset) >= dismissDistance) {
            dismissNotified = true
            notifyDismiss()
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (draggingDown && dy > 0 ||
                draggingUp && dy < 0) {
            // dragging down but view going up or vice versa, this is a cancel gesture
            applyScroll(dy)
            // Taking the whole delta stops the child from scrolling while the drag is being
            // undone.
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        // Only scroll the child could not use moves the layout, so a drag starts once the child
        // reaches its edge.
        applyScroll(dyUnconsumed)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (dismissFraction > 0.0f) {
            // Example: a fraction of 0.5 at a height of 800 px gives 400 px.
            dismissDistance = dismissFraction * h
        }
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Only vertical nested scrolls are accepted.
        return nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onStopNestedScroll(child: View) {
        // On release, half the distance is enough to dismiss, measured on the raw offset rather
        // than the elastic one.
        if (!dismissNotified && abs(dragOffset) >= dismissDistance * 0.5f) {
            notifyDismiss()
        }
        dismissNotified = false
        animate()
            .translationY(0.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(200)
            .setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in))
            .setListener(null)
            .start()

        // State is reset at once while the view animates back, and listeners get a final zero
        // drag.
        dragOffset = 0f
        draggingUp = false
        draggingDown = false

        notifyDrag(0.0f, 0.0f, 0.0f, 0.0f)
    }
}
