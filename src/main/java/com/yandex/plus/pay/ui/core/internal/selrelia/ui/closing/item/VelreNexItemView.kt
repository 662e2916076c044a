/*
 * Erases circular notches from the card's drawn background at the vertical middle of its left
 * and/or right side, so that neighbouring cards look cut apart. setEdges stores which sides get a
 * notch and redraws only when a flag changes. dispatchDraw then clears the notch circles before
 * drawing the children, so the children are painted over the holes and are not cut.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia.ui.closing.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView
import com.yandex.plus.home.common.utils.getDimenPixelSize
import com.yandex.plus.pay.checkout.R

/**
 * Нарисуем выемки для {MaterialCardView}
 * которого нужно визуально разъединить друг от друга
 */
internal class VelreNexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val edgeRadius: Int = getDimenPixelSize(R.dimen.pay_sdk_closing_item_edge_radius)
    private val spacing: Int = getDimenPixelSize(R.dimen.pay_sdk_closing_item_spacing_size)

    private var leftEdge: Boolean = false
    private var rightEdge: Boolean = false

    init {
        // The CLEAR transfer mode used in dispatchDraw needs the view to render into its own
        // software layer, so that the cleared pixels stay transparent in that layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val restore = canvas.save()

        val actualPath = Path()

        if (leftEdge) {
            // The centre sits spacing / 2 outside the edge, and the division is on Ints (spacing 9
            // gives 4), so only edgeRadius minus that offset reaches into the card; with
            // edgeRadius 10 the notch is 6 px deep.
            actualPath.addCircle(
                /* x = */ 0f - spacing / 2,
                /* y = */ height / 2f,
                /* radius = */ edgeRadius.toFloat(),
                Path.Direction.CCW
            )
        }

        if (rightEdge) {
            actualPath.addCircle(
                /* x = */ width.toFloat() + spacing / 2,
                /* y = */ height / 2f,
                /* radius = */ edgeRadius.toFloat(),
                Path.Direction.CCW
            )
        }

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(actualPath, paint)
        paint.xfermode = null
        canvas.restoreToCount(restore)

        super.dispatchDraw(canvas)
    }

    fun setEdges(
        leftEdge: Boolean = false,
        rightEdge: Boolean = false
    ) {
        var invalidated = false

        if (this.leftEdge != leftEdge) {
            this.leftEdge = leftEdge
            invalidated = true
        }

        if (this.rightEdge != rightEdge) {
            this.rightEdge = rightEdge
            invalidated = true
        }

        if (invalidated) {
            invalidate()
        }
    }
}
