/*
 * Draws the current text selection as an overlay on the reader canvas, along with the two drag
 * handles at its start and end. The init block subscribes to the selection manager's selection
 * flow. Each emission rebuilds one shared Path from the selection rectangles, works out the handle
 * rectangles and asks the delegate to redraw. draw() then paints that cached state. applyColors()
 * must run before the first draw with a non-empty selection, because it creates the selection
 * paint and tints the handles.
 */
package com.lanvivan.feature.reader2.selection.impl.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import reader.theme.ReaderColors2
import colors.isPredefined
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.feature.reader2.selection.api.model.SelectionState
import delegates.disposableDelegate
import flows.catchAndLogIn
import app.geometry2.PointUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.onEach
import app.ui.render.BlendEffect
import scope.AppCoroutineScope
import selection.SelectionManager

class SelectionOverlayView(
    private val context: Context,
    private val coroutineScope: AppCoroutineScope,
    private val selectionManager: SelectionManager,
) : BlendEffect() {

    /**
     * There is a single Path instance, and fillPath resets and refills it on every emission, so
     * draw always sees the latest selection.
     */
    private val selectionPath: Path
        get() = pathLazy.value

    /**
     * Handle size in pixels. It offsets the handle rectangles from the selection's start and end
     * points.
     */
    private val handleWidth = DimensionUtils.dpToPx(24)
    private val handleHeight = DimensionUtils.dpToPx(24)
    /**
     * This is assigned only in applyColors. draw reads it whenever the path is non-empty and would
     * throw if applyColors had not run yet.
     */
    private lateinit var selectionPaint: Paint
    private var selectionDisposable: Disposable? by disposableDelegate()
    private var selectorsDisposable: Disposable? by disposableDelegate()
    private val startPointDrawable = ContextCompat.getDrawable(context, ReaderUiResources.drawable.ic_start_point)!!
    private val endPointDrawable = ContextCompat.getDrawable(context, ReaderUiResources.drawable.ic_end_point)!!
    private val pathLazy = lazy { Path() }
    private val debugPaint = Paint().apply {
        color = Color.RED
        strokeWidth = DimensionUtils.dpToPx(4).toFloat()
    }

    /**
     * These are the raw points for the debug overlay. While the debug preference is off they are
     * not updated, and draw does not use them.
     */
    private var startPoint: Point? = null
    private var endPoint: Point? = null
    /**
     * Handle bounds in canvas coordinates. A null value means the state had no point, so
     * drawHandle skips that handle.
     */
    private var startHandleRect: RectF? = null
    private var endHandleRect: RectF? = null


    init {
        selectionManager
            .observeSelection()
            .onEach { selectionState ->
                fillPath(selectionPath, selectionState.rects.map(::RectF))
                // Raw selection points are kept only for the debug overlay
                if (Preferences.newReaderDebugJs) {
                    // A selection that is not a TextSelection sets both debug points to null.
                    val textSelection = selectionState as? SelectionState.TextSelection
                    startPoint = textSelection?.realStartPoint
                    endPoint = textSelection?.realEndPoint
                }
                // The start handle hangs to the left of the start point. For a point at (100, 200)
                // with a handleWidth of 72 px, the rect is (28, 200, 100, 272), so its right edge
                // touches the point.
                startHandleRect = selectionState.startPoint?.let { item ->
                    val dx = PointUtils.getX(item) - handleWidth
                    val startHandleRect = Rect(
                        dx,
                        PointUtils.getY(item),
                        PointUtils.getX(item),
                        PointUtils.getY(item) + handleHeight,
                    )
                    RectF(startHandleRect)
                }
                // This mirrors the start handle: its left edge sits on the end point, so for (300,
                // 200) with 72 px the rect is (300, 200, 372, 272).
                endHandleRect = selectionState.endPoint?.let { item ->
                    Rect(
                        PointUtils.getX(item),
                        PointUtils.getY(item),
                        PointUtils.getX(item) + handleWidth,
                        PointUtils.getY(item) + handleHeight,
                    )
                }?.let(::RectF)

                // The new state is stored either way. A repaint is requested only when a delegate
                // is attached.
                delegate?.onRedraw()
            }
            .catchAndLogIn(coroutineScope)
    }

    override fun draw(canvas: Canvas, totalWidth: Int, width: Int, x: Int, top: Int) {
        // An empty path means there is no selection, so neither the highlight nor the handles are
        // drawn, even if handle rects are still set.
        if (!selectionPath.isEmpty) {
            val value = selectionPath
            canvas.drawPath(value, selectionPaint)

            if (Preferences.newReaderDebugJs) {
                startPoint?.let<Point, Unit> { point ->
                    canvas.drawPoint(PointUtils.getX(point).toFloat(), PointUtils.getY(point).toFloat(), debugPaint)
                }
                endPoint?.let<Point, Unit> { point ->
                    canvas.drawPoint(PointUtils.getX(point).toFloat(), PointUtils.getY(point).toFloat(), debugPaint)
                }
            }

            // The handles are drawn after the highlight, so they sit on top of it.
            drawHandle(startPointDrawable, startHandleRect, canvas)
            drawHandle(endPointDrawable, endHandleRect, canvas)
        }
    }

    override fun applyColors(colors: ReaderColors2) {
        selectionPaint = createSelectionPaint(colors)

        // Both handles take the theme's elements color, so they stay consistent with the other
        // reader elements.
        val color = colors.elements.toArgb()
        startPointDrawable.setTint(color)
        endPointDrawable.setTint(color)

        // A redraw is needed because the paint and the tints only take effect on the next draw.
        delegate?.onRedraw()
    }

    override fun reset() {
        selectionDisposable = null
        selectorsDisposable = null
    }

    private fun drawHandle(
        handle: Drawable,
        handleRect: RectF?,
        canvas: Canvas,
    ) {
        if (handleRect != null) {
            handle.setBounds(
                handleRect.left.toInt(),
                handleRect.top.toInt(),
                handleRect.right.toInt(),
                handleRect.bottom.toInt(),
            )
            handle.draw(canvas)
        }
    }

    private fun fillPath(
        path: Path,
        rectList: List<RectF>,
    ): Path {
        // The reset drops the previous selection's rectangles. An empty list leaves an empty path,
        // which makes draw skip everything.
        path.reset()

        for (rect in rectList) {
            path.addRect(rect, Path.Direction.CCW)
        }

        return path
    }

    private fun createSelectionPaint(
        colors: ReaderColors2,
    ): Paint {
        return Paint().apply {
            // Predefined themes use the light selection color and transfer mode. Any other color
            // set uses the dark pair.
            if (colors.isPredefined()) {
                color = context.getColor(ReaderUiResources.color.selection_light)
                xfermode = Modes.lightXfermode()
            } else {
                color = context.getColor(ReaderUiResources.color.selection_dark)
                xfermode = Modes.darkXfermode()
            }
        }
    }

}
