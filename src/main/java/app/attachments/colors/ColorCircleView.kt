/*
 * Draws one entry of a color picker list: either a filled color disc with a white outline, or an
 * image drawn by ImageView itself, with a small white dot added when the item is selected and
 * enabled. setItem stores the item, picks the color or drawable and invalidates; onDraw branches
 * on the item's subtype; onSizeChanged computes the center points that both drawing helpers use.
 * All circles share one Paint, so each helper sets color and style before drawing. setItem and a
 * size change must both happen before the first draw, because the item and the points are
 * lateinit.
 */
package app.attachments.colors

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import app.ui.util.DensityUtils
import app.ui.util.UiEvents
import com.yandex.attachments.imageviewer.R

class ColorCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Both radii are read once from dimension resources at construction and stay fixed.
     */
    private var indicatorRadius: Float =
        DensityUtils.getDimensionFloat(context, R.dimen.attach_color_list_indicator_radius)
    private var circleRadius: Float =
        DensityUtils.getDimensionFloat(context, R.dimen.attach_color_list_circle_radius)

    /**
     * The stroke width only takes effect in STROKE style, which is the outline pass in drawCircle.
     */
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = DensityUtils.getDimensionFloat(context, R.dimen.attach_color_list_stroke_width)
        isAntiAlias = true
    }

    private lateinit var indicatorPoint: Point
    private lateinit var circlePoint: Point
    private lateinit var currItem: ColorItem
    /**
     * Only used for swatches; it stays white until a swatch is bound.
     */
    @ColorInt private var color: Int = Color.WHITE

    /**
     * Two passes over the same center and radius: a fill in the item color, then a white outline
     * on top.
     */
    private fun drawCircle(canvas: Canvas) {
        paint.apply {
            this.color = this@ColorCircleView.color
            style = Paint.Style.FILL
        }
        canvas.drawCircle(
            circlePoint.x.toFloat(),
            circlePoint.y.toFloat(),
            circleRadius,
            paint
        )
        // The shared paint is switched back to white stroke so the outline covers the fill's edge;
        // a stroke is centered on the edge, so half its width falls outside circleRadius.
        paint.apply {
            this.color = Color.WHITE
            style = Paint.Style.STROKE
        }
        canvas.drawCircle(
            circlePoint.x.toFloat(),
            circlePoint.y.toFloat(),
            circleRadius,
            paint
        )
    }

    /**
     * Called after the main content is drawn, so the dot sits on top of it.
     */
    private fun drawIndicator(canvas: Canvas) {
        paint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        canvas.drawCircle(
            indicatorPoint.x.toFloat(),
            indicatorPoint.y.toFloat(),
            indicatorRadius,
            paint
        )
    }

    fun setItem(item: ColorItem) {
        this.currItem = item

        when (item) {
            is ColorItem.ColorSwatch -> {
                // Clears any drawable left from an action item previously bound to this recycled
                // view.
                setImageDrawable(null)
                this.color = item.color
            }
            is ColorItem.ActionItem -> {
                // load image from resources
                setImageDrawable(DrawableResources.getDrawable(context, item.index))
                // CENTER draws the drawable at its intrinsic size without scaling.
                scaleType = ImageView.ScaleType.CENTER
            }
        }

        UiEvents.emit(Unit)
        invalidate()
    }

    /**
     * A swatch skips super.onDraw, so only the custom circles appear for it; an action item draws
     * its drawable through ImageView.
     */
    override fun onDraw(canvas: Canvas) {
        when (currItem) {
            is ColorItem.ColorSwatch -> drawCircle(canvas)
            is ColorItem.ActionItem -> super.onDraw(canvas)
        }

        UiEvents.emit(Unit)

        // a selected, enabled item also gets the indicator circle
        if (currItem.isSelected && currItem.isEnabled) {
            drawIndicator(canvas)
        }
    }

    /**
     * Positions come from the new width and height; with a 48x48 view and an offset of 20 px, the
     * circle sits at (24, 24) and the indicator at (24, 44), since y grows downward.
     */
    override fun onSizeChanged(x: Int, y: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(x, y, oldWidth, oldHeight)
        indicatorPoint = Point().apply {
            this.x = width / 2
            this.y = height / 2 + DensityUtils.getDimensionPixelSize(
                context,
                R.dimen.attach_color_list_circle_offset
            )
        }
        circlePoint = Point().apply {
            this.x = width / 2
            this.y = height / 2
        }
    }
}
