/*
 * Spaces and decorates a row of MaterialCardView items in a RecyclerView. getItemOffsets runs for
 * each child, gives each card a translucent theme background color and reserves spacing-wide gaps
 * on the left or right. onDraw runs only on API levels above P and only for lists of more than one
 * item. It paints the divider centered in the gap after each card and replaces each card's
 * background with a MaterialShapeDrawable whose edges facing a neighbour carry a circular notch
 * around that divider. Layout direction 1 (RTL) mirrors which side gets the gap, the divider and
 * the notch.
 */
package velrenex

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.yandex.plus.pay.ui.design.api.R
import kotlin.math.acos
import app.support.getThemeColor

/**
 * cornerRadius sizes the notch circle, edgeInset rounds the card corners and spacing is the gap
 * width in pixels; spacing / 2 must not exceed cornerRadius, or acos returns NaN.
 */
internal class CardSpacingDecoration(
    private val divider: Drawable?,
    private val spacing: Int,
    private val cornerRadius: Int,
    private val edgeInset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The flags choose which vertical edges get the notch, while all four corners are rounded with
     * edgeInset whatever the flags.
     */
    private fun createShape(cutLeft: Boolean, cutRight: Boolean): ShapeAppearanceModel {
        val builder = ShapeAppearanceModel().toBuilder()
        if (cutLeft) {
            builder.setLeftEdge(CardEdgeTreatment())
        }
        if (cutRight) {
            builder.setRightEdge(CardEdgeTreatment())
        }
        builder.setAllCorners(CornerFamily.ROUNDED, edgeInset.toFloat())
        return builder.build()
    }

    // Cuts a circular notch around the divider that sits in the gap next to the card.
    inner class CardEdgeTreatment : EdgeTreatment() {
        override fun getEdgePath(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: ShapePath
        ) {
            // Edge coordinates run along the edge with y = 0 on it and positive y pointing into
            // the card. The circle is centered half a gap outside the edge at y = -r, so only its
            // inner cap cuts in, to a depth of cornerRadius - r at full interpolation.
            val radius = interpolation * cornerRadius
            val left = center - cornerRadius
            val right = center + cornerRadius

            val r = spacing / 2
            // Angle at which the notch circle meets the card edge.
            val edge = Math.toDegrees(acos(r.toDouble() / cornerRadius)).toFloat()

            // Example: spacing 8 and cornerRadius 8 give r = 4 and edge = 60 degrees, so the arc
            // starts at 150 degrees, sweeps -120 through 90 (straight into the card) and ends at
            // 30, with both ends on y = 0.
            shapePath.addArc(
                left,
                -radius - r,
                right,
                radius - r,
                edge + 90f,
                -2f * edge
            )
        }
    }

    private fun applyBackground(
        child: View,
        index: Int,
        listSize: Int,
        reverse: Boolean
    ) {
        // The first card notches only the edge toward its neighbour (right in LTR, left in
        // reverse), the last card notches the opposite edge and middle cards notch both edges.
        val shape = when {
            index == 0 && listSize > 1 -> createShape(reverse, !reverse)
            index == listSize - 1 && listSize > 1 -> createShape(!reverse, reverse)
            else -> createShape(true, true)
        }

        // 153 of 255 is about 60% opacity.
        val color = ColorUtils.setAlphaComponent(child.getThemeColor(R.attr.pay_sdk_primaryBlockColor), 153)

        val background = MaterialShapeDrawable(shape).apply {
            setTint(color)
            setPaintStyle(Paint.Style.FILL)
        }

        child.background = background
    }

    private fun drawDivider(canvas: Canvas, child: View, reverse: Boolean) {
        // A null divider gives zero size, and the safe calls skip setting bounds and drawing.
        val dividerHeight = divider?.intrinsicHeight ?: 0
        val dividerWidth = divider?.intrinsicWidth ?: 0
        // Centers the divider in the gap: with spacing 16, width 2 and child.right 100, the LTR
        // bounds are 107..109 inside the gap 100..116; reverse applies the same offset to the left
        // of child.left.
        val (dividerLeft, dividerRight) = if (reverse) {
            val left = child.left - (spacing - dividerWidth) / 2
            left - dividerWidth to left
        } else {
            val right = child.right + (spacing - dividerWidth) / 2
            right to right + dividerWidth
        }
        val top = child.top + child.height / 2 - dividerHeight / 2
        val bottom = top + dividerHeight
        divider?.bounds = Rect(dividerLeft, top, dividerRight, bottom)
        divider?.draw(canvas)
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State
    ) {
        // -1 means the view has no adapter position, so it gets no offsets.
        val index = parent.getChildAdapterPosition(view)
        if (index == -1) return
        val listSize = (parent.adapter?.itemCount ?: 0)
        val reverse = parent.layoutDirection == 1

        // Every child must be a MaterialCardView or this cast throws. On API levels above P with
        // more than one item, onDraw replaces this color with applyBackground's drawable.
        val card = view as MaterialCardView
        card.setCardBackgroundColor(
            ColorUtils.setAlphaComponent(card.getThemeColor(R.attr.pay_sdk_primaryBlockColor), 153)
        )

        if (listSize == 1) return

        // With three or more items, index 0 first gets spacing on both sides, then every item, the
        // last one included, gets spacing on its right (left in reverse). With exactly two items,
        // only the first gets a trailing gap.
        if (listSize != 2) {
            if (index == 0) {
                outRect.left = spacing
                outRect.right = spacing
            }
            when (reverse) {
                true -> {
                    outRect.left = spacing
                }
                else -> {
                    outRect.right = spacing
                }
            }
        } else if (index < listSize - 1) {
            when (reverse) {
                true -> outRect.left = spacing
                else -> outRect.right = spacing
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val listSize = (parent.adapter?.itemCount ?: 0)
        val reverse = parent.layoutDirection == 1

        // children holds only the laid-out views, so only visible cards are decorated.
        parent.children.forEach { child ->
            val index = parent.getChildAdapterPosition(child)
            if (index == -1) return@forEach

            // There is no divider after the last adapter position; both steps need an API level
            // above P.
            if (index < listSize - 1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                drawDivider(canvas, child, reverse)
            }

            if (listSize > 1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                applyBackground(child, index, listSize, reverse)
            }
        }
    }

    private companion object
}
