package com.lanvivan.common.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.lanvivan.common.android.R
import kotlin.math.log10

/**
 * This class makes the entire `DraggableLayout` draggable in the direction the layout is scrolled.
 *
 * To use this, just wrap your ScrollView or RecyclerView (or any other view that implements
 * `NestedScrollingChild`) with this view.
 *
 * Setting `dragDismissDistance` (or `dragDismissFraction`) and `dragDismissScale` will change the
 * dragging behaviour so that it pulls, dismisses and scales the content in the direction of
 * scrolling.
 */
class DraggableLayout(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    /**
     * The distance in pixels that the content must be dragged before it is considered "dismissed".
     */
    private var dismissDistance = Float.MAX_VALUE

    /**
     * The fraction of our layout height which the content must be dragged before it is considered
     * "dismissed".
     */
    private var dismissFraction = -1f

    /**
     * If not 1, the view scales towards this value as it is dragged and resets once released.
     */
    private var dismissScale = 1f

    private var elasticity = 0.8f

    private var scaleOnDismiss = false

    private var totalDrag = 0f
    private var dismissingStart = false
    private var dismissingEnd = false
    private var dismissDispatched = false

    init {
        val list = context.obtainStyledAttributes(attributeSet, R.styleable.DraggableLayout, 0, 0)
        list?.let {
            when {
                it.hasValue(R.styleable.DraggableLayout_dragDismissDistance) -> {
                    // A distance takes precedence; the fraction is read only when no distance is
                    // set.
                    dismissDistance = it.getDimensionPixelSize(R.styleable.DraggableLayout_dragDismissDistance, 0).toFloat()
                }
                it.hasValue(R.styleable.DraggableLayout_dragDismissFraction) -> {
                    // The fraction is turned into a distance only in onSizeChanged, once the
                    // height is known.
                    dismissFraction = it.getFloat(R.styleable.DraggableLayout_dragDismissFraction, dismissFraction)
                }
            }

            if (it.hasValue(R.styleable.DraggableLayout_dragDismissScale)) {
                dismissScale = it.getFloat(R.styleable.DraggableLayout_dragDismissScale, dismissScale)
                // Scaling is enabled only when the scale differs from 1.
                scaleOnDismiss = dismissScale != 1f
            }

            if (it.hasValue(R.styleable.DraggableLayout_dragElasticity)) {
                elasticity = it.getFloat(R.styleable.DraggableLayout_dragElasticity, elasticity)
            }
            it.recycle()
        }
    }

    /**
     * `ScrollListener` interface to get updates as the views are scrolled by dragging.
     */
    interface ScrollListener {

        /**
         * Called when the view has been dragged far enough to be dismissed.
         */
        fun onDismiss()

        /**
         * Called while the view is being dragged.
         */
        fun onDrag(
            elasticOffset: Float,
            elasticOffsetPixels: Float,
            rawOffset: Float,
            rawOffsetPixels: Float
        ) {
        }
    }

    var listener: ScrollListener? = null

    private fun dispatchDismiss() {
        listener?.onDismiss()
    }

    private fun dispatchDrag(
        elasticOffset: Float,
        elasticOffsetPixels: Float,
        rawOffset: Float,
        rawOffsetPixels: Float
    ) {
        listener?.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels)
    }

    private fun applyScroll(scroll: Int) {
        if (scroll != 0) {
            totalDrag += scroll
            var dragFraction = 0f

            // see if we're dragging beyond the dismiss end/start line...
            if (scroll < 0 && !dismissingStart && !dismissingEnd) {
                // scrolling up, dragging down, so drag from the end
                dismissingEnd = true
                if (scaleOnDismiss) {
                    // Dragging down scales around the bottom edge so the top edge moves toward it.
                    pivotY = (height).toFloat()
                }
            } else if (scroll > 0 && !dismissingEnd && !dismissingStart) {
                dismissingStart = true
                if (scaleOnDismiss) {
                    pivotY = 0f
                }
            }

            // Logarithmic damping: with dismissDistance 1000 and totalDrag 1000, dragAmount is
            // log10(2) ≈ 0.301, and with elasticity 0.8 the content moves about 241 px.
            val dragAmount = log10((1 + (Math.abs(totalDrag) / dismissDistance))).toFloat()
            var dragTo = dismissDistance * dragAmount * elasticity
            if (dismissingStart) {
                dragTo *= -1.0f
            }
            translationY = dragTo

            if (scaleOnDismiss) {
                // Example: with dismissScale 0.8 and dragAmount 0.301, the scale is about 0.94.
                val sc = 1 - (1 - dismissScale) * dragAmount
                scaleX = sc
                scaleY = sc
            }

            // if we've reversed direction and gone past the settle point then clear the flags to
            // allow the list to get the scroll events & reset any transforms
            if (dismissingEnd && totalDrag >= 0 || dismissingStart && totalDrag <= 0) {
                totalDrag = 0f
                dismissingStart = false
                dismissingEnd = false
                translationY = 0f
                scaleX = 1f
                scaleY = 1f
                dragTo = 0f
            } else {
                dragFraction = dragAmount
            }

            dispatchDrag(
                dragFraction,
                dragTo,
                minOf(1f, Math.abs(totalDrag) / dismissDistance),
                totalDrag
            )

            // Fires once per gesture when the drag first reaches the distance.
            if (Math.abs(totalDrag) >= dismissDistance && !dismissDispatched) {
                dismissDispatched = true
                dispatchDismiss()
            }
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // if we're in a drag gesture and the user reverses up the we should take those events
        if (dismissingEnd && dy > 0 || dismissingStart && dy < 0) {
            applyScroll(dy)
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Only leftover vertical scroll the child could not use starts or continues a drag.
        applyScroll(dyUnconsumed)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A positive fraction overrides any distance every time the size changes.
        if (dismissFraction > 0f) {
            dismissDistance = h * dismissFraction
        }
    }

    override fun onStopNestedScroll(child: View) {
        // dismiss once dragged at least half the dismiss distance; spring back in any case
        if (Math.abs(totalDrag) >= dismissDistance * 0.5f && !dismissDispatched) {
            dispatchDismiss()
        }
        dismissDispatched = false

        animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200L)
            .setInterpolator(
                AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
            )
            .setListener(null).start()

        totalDrag = 0f
        dismissingStart = false
        dismissingEnd = false

        // Reports a zero offset so listeners reset along with the spring-back animation.
        dispatchDrag(0f, 0f, 0f, 0f)
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // we only care about vertical scrolling so accept those events
        return nestedScrollAxes and View.SCROLL_AXIS_VERTICAL != 0
    }
}
