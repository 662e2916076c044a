/*
 * A horizontal RecyclerView shows text labels, snaps the label nearest the middle into the center
 * and publishes that label's index through selectedPosition. setLabels replaces the list and tells
 * the adapter which rows changed. After each layout pass and each scroll step, the layout manager
 * shrinks and fades children by their distance from center. When scrolling comes to rest, the
 * snapped child's adapter position becomes the selection and the view's state description. Taps
 * and accessibility actions call smoothScrollToPosition, which the layout manager runs with a
 * scroller that centers the target.
 */
package com.lanvivan.app.audio2.ui.tabs

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.lanvivan.app.R
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.setPadding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class PlayerCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    companion object {
        /**
         * Largest fraction taken off an item's scale and alpha, so the farthest items draw at 0.5.
         */
        private const val PADDING_SCALE_FACTOR = 0.5f
    }

    data class Label(
        val title: String,
        val contentDescription: String,
    )

    private val adapter = LabelAdapter()
    private var labels: List<Label> = listOf()
    private val snapHelper = LinearSnapHelper()
    private val layoutManager = CarouselLayoutManager()
    /**
     * Stays null until the first idle snap or scrollToPosition call.
     */
    private val _selectedPosition = MutableStateFlow<Int?>(null)
    val selectedPosition: StateFlow<Int?> = _selectedPosition

    /**
     * Horizontal padding in pixels put on every label view in onCreateViewHolder; 0 when the
     * attribute is absent.
     */
    private var padding = 0

    init {
        attachRecyclerView()
        context.withStyledAttributes(attrs, com.lanvivan.R.styleable.PlayerCarouselView) {
            padding = getDimension(com.lanvivan.R.styleable.PlayerCarouselView_padding, 0.0f).toInt()
        }
        setAdapter(adapter)
        overScrollMode = OVER_SCROLL_NEVER
        setLayoutManager(layoutManager)
        // Lets neighbouring items draw inside the half-width side padding instead of being clipped
        // at its edge.
        setClipToPadding(false)
        itemAnimator = null
        // Pads both sides by half the measured width so the first and last items can be centered
        post {
            // Posted because measuredWidth is still 0 during init; a 1080 px wide view gets 540 px
            // on each side, so item 0 can sit in the middle.
            val halfWidth = measuredWidth / 2
            setPadding(
                startPadding = halfWidth,
                endPadding = halfWidth
            )
        }

        snapHelper.attachToRecyclerView(this)
        ViewCompat.setAccessibilityDelegate(this, CarouselAccessibilityDelegate())
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> {
                // findSnapView gives the child closest to center, or null when there are no
                // children, in which case nothing changes.
                snapHelper.findSnapView(layoutManager)?.also { view ->
                    val newPosition = getChildAdapterPosition(view)
                    // A child that is being removed has no adapter position, so the previous
                    // selection is kept.
                    if (newPosition == RecyclerView.NO_POSITION) return
                    _selectedPosition.value = newPosition
                    selectedPosition.value?.also {
                        ViewCompat.setStateDescription(this, labels[it].contentDescription)
                    }
                }
            }
        }
    }

    fun setLabels(newLabels: List<Label>) {
        val oldLabels = labels
        labels = newLabels
        // A change in size forces a full rebind. With equal sizes, only rows whose Label differs
        // by data-class equality are rebound.
        if (oldLabels.size != newLabels.size) {
            adapter.notifyDataSetChanged()
            return
        }
        for (position in 0 until oldLabels.size) {
            if (oldLabels[position] != newLabels[position]) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    private inner class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
        override fun getItemCount(): Int = labels.size

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            val label = labels[position]
            // Titles longer than 7 characters get 16 sp and shorter ones 32 sp, so an 8-character
            // title draws at half size.
            holder.textView.textSize = if (label.title.length > 7) {
                16f
            } else {
                32f
            }
            holder.textView.text = label.title
            holder.textView.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // follows later shifts in the list.
                smoothScrollToPosition(holder.adapterPosition)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            val textView = (LayoutInflater.from(parent.context)
                .inflate(R.layout.player_tags_label, parent, false) as TextView).apply {
                setPadding(padding, 0, padding, 0)
            }
            return LabelViewHolder(textView)
        }

        inner class LabelViewHolder(val textView: TextView) :
            RecyclerView.ViewHolder(textView)
    }

    private inner class CarouselLayoutManager :
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            // Every smooth scroll goes through CenterSmoothScroller, including those from taps and
            // accessibility actions.
            startSmoothScroll(CenterSmoothScroller(position))
        }

        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)
            // Rescales children once layout settles, so they are sized correctly before any scroll
            // happens.
            updateItemScales()
        }

        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
            val result = super.scrollHorizontallyBy(dx, recycler, state)
            updateItemScales()
            return result
        }

        override fun scrollToPosition(position: Int) {
            super.scrollToPosition(position)
            // The selection is set at once, without waiting for an idle scroll state.
            _selectedPosition.value = position
            post {
                val views = findViewByPosition(position)
                // Posted so the target is laid out and its width is known. An offset of minus half
                // its width from the padded start, which lies at the view's center, centers the
                // item: a 200 px item gets -100. If the view is not found, the offset is 0 and the
                // item's left edge sits at center.
                scrollToPositionWithOffset(position, -(views?.width ?: 0) / 2)
            }
        }

        // Shrinks and fades each child by its distance from the horizontal center
        private fun updateItemScales() {
            // Example: width 1000 gives mid 500 and scaleDistance 450. A child centered at 725 is
            // 225 away, so its scale is 1 - 225 × 0.5 / 450 = 0.75. Any child 450 or more away
            // gets 0.5.
            val mid = width / 2.0f
            val scaleDistance = 0.9f * mid
            val childCount = this.childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val position = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f
                val distanceFromCenter = abs(mid - position)
                val scale = 1.0f - min(scaleDistance, distanceFromCenter) * PADDING_SCALE_FACTOR / scaleDistance
                child.scaleX = scale
                child.scaleY = scale
                child.alpha = scale
            }
        }

        private inner class CenterSmoothScroller(
            position: Int
        ) : LinearSmoothScroller(context) {
            init {
                targetPosition = position
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Each pixel of travel takes 100 / densityDpi ms, which is 100 ms per inch at any
                // density.
                return 100f / displayMetrics.densityDpi
            }

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // Returns the shift that lines up the view's center with the box's center,
                // whatever snapPreference says. A box of 0..1000 and a view of 700..900 give 500 -
                // 800 = -300.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
            }
        }
    }

    private inner class CarouselAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // With no selection, the node gets no range, description or actions.
            selectedPosition.value?.also { position ->
                info.setRangeInfo(
                    AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(
                        0,
                        0f,
                        labels.lastIndex.toFloat(),
                        position.toFloat(),
                    )
                )
                info.contentDescription = labels[position].contentDescription
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS)
                // Forward is offered only below the last index and backward only above 0.
                if (position < labels.lastIndex) {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD)
                }
                if (position > 0) {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD)
                }
            }
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // When nothing is selected, every action returns false without reaching super.
            selectedPosition.value?.also { position ->
                when (action) {
                    AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD -> {
                        smoothScrollToPosition(position - 1)
                        return true
                    }

                    AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD -> {
                        smoothScrollToPosition(position + 1)
                        return true
                    }

                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS.id -> {
                        // A missing Bundle makes the action report failure.
                        val value = args?.getFloat(AccessibilityNodeInfoCompat.ACTION_ARGUMENT_PROGRESS_VALUE)
                            ?: return false
                        // Rounds, then clamps into 0..lastIndex: 2.6 goes to 3, -1 to 0, and 99
                        // with five labels goes to 4.
                        smoothScrollToPosition(value.roundToInt().coerceAtMost(labels.lastIndex).coerceAtLeast(0))
                        return true
                    }

                    else -> {
                        return super.performAccessibilityAction(host, action, args)
                    }
                }
            }
            // Reached only when selectedPosition is null.
            return false
        }
    }
}
