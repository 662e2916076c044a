/*
 * Draws a text-selection highlight and two selector handle icons over a page. Two view-model
 * streams are subscribed in the constructor; each does its subscription work on the computation
 * scheduler and delivers results on the main thread. One stream refills a shared Path with
 * selection rectangles, and the other recomputes the handle rectangles. draw paints the path with
 * a paint built from the style, then the tinted handles, and release clears both subscription
 * slots.
 */
package com.lanvivan.reader.book.feature.overlay.selection

import app.reader.progress.getAccentColorStateList
import app.selectors.SelectionRects
import app.selectors.Selectors
import app.signal.SelectionViewModel
import app.style.Style
import app.util6.disposableDelegate
import blend.BlendPainter
import com.lanvivan.core.reader.ui.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.properties.Delegates

class SelectionOverlay @Inject constructor(
        @ActivityContext private val context: Context,
        viewModel: SelectionViewModel) : BlendPainter() {

    private var selectionDisposable by disposableDelegate()
    private var selectorsDisposable by disposableDelegate()
    private val leftSelectorIcon by lazy { loadStartIcon(this) }
    private val rightSelectorIcon by lazy { loadEndIcon(this) }
    /**
     * Null means no left handle is drawn; drawIcon skips null rectangles.
     */
    private var leftSelectorRect by redrawOnChange<RectF?>(null)
    private var rightSelectorRect by redrawOnChange<RectF?>(null)
    private val selectorWidth by lazy { loadSelectorWidth(this) }
    private val selectorHeight by lazy { loadSelectorHeight(this) }

    /**
     * A single Path is reused: every emission resets and refills it, so draw only sees the latest
     * rectangles.
     */
    private val selectionPath by lazy(::Path)

    // Rebuilds the selection paint and asks for a redraw when the style changes
    override var style: Style by Delegates.observable(Style.default) { _, oldStyle, newStyle ->
        if (oldStyle != newStyle) {
            selectionPaint = createSelectionPaint(newStyle)
            listener?.onRedraw()
        }
    }

    /**
     * Starts with the paint for the default style and is rebuilt by the style observer. Declared
     * after style: createSelectionPaint calls chooseMode, which reads style, whose delegate must exist.
     */
    private var selectionPaint = createSelectionPaint(Style.default)

    init {
        // Because of defer, observeRects is only called at subscription time, which subscribeOn
        // moves to a computation thread.
        selectionDisposable = Flowable.defer { viewModel.observeRects() }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it.updatePath(selectionPath) }

        selectorsDisposable = Flowable.defer { viewModel.observeSelectors() }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it.updateRects() }
    }

    /**
     * The left handle hangs below and to the left of its anchor, and the right handle below and to
     * the right. For example, with x=100, y=50, width 20 and height 30, the left rectangle is
     * (80,50,100,80) and the right one is (100,50,120,80).
     */
    private fun Selectors.updateRects() {
        left?.run {
            val leftRect = RectF(x - selectorWidth, y, x, y + selectorHeight)
            leftSelectorRect = leftRect
        } ?: run {
            leftSelectorRect = null
        }

        right?.run {
            val rightRect = RectF(x, y, x + selectorWidth, y + selectorHeight)
            rightSelectorRect = rightRect
        } ?: run {
            rightSelectorRect = null
        }
    }

    private fun SelectionRects.updatePath(path: Path) {
        path.addRects(rects)
    }

    private fun loadStartIcon(overlay: SelectionOverlay): Drawable {
        return overlay.context.resources.getDrawable(R.drawable.ic_start_point)
    }

    private fun loadEndIcon(overlay: SelectionOverlay): Drawable {
        return overlay.context.resources.getDrawable(R.drawable.ic_end_point)
    }

    private fun loadSelectorHeight(overlay: SelectionOverlay): Int {
        return overlay.context.resources.getDimensionPixelSize(R.dimen.selector_height)
    }

    private fun loadSelectorWidth(overlay: SelectionOverlay): Int {
        return overlay.context.resources.getDimensionPixelSize(R.dimen.selector_width)
    }

    /**
     * The reset removes the previous selection. An empty list leaves the path empty, and draw then
     * paints nothing at all, not even the handles.
     */
    private fun Path.addRects(rects: List<RectF>): Path = apply {
        reset()
        rects.forEach { addRect(it, Path.Direction.CCW) }
    }

    private fun createSelectionPaint(style: Style): Paint = Paint().apply {
        color = style.selectionColor
        xfermode = chooseMode()
    }

    /**
     * The accent tint is read from the context and set on both icons on every draw that has a
     * selection.
     */
    private fun applyTint(context: Context) {
        val accentColor = getAccentColorStateList(context)
        leftSelectorIcon.setTintList(accentColor)
        rightSelectorIcon.setTintList(accentColor)
    }

    override fun draw(canvas: Canvas, drawLeft: Int, drawTop: Int,
                      drawRight: Int, drawBottom: Int) {

        // Handles are drawn only while a highlight exists, even if selector rectangles are still
        // set.
        if (!selectionPath.isEmpty) {
            canvas.drawPath(selectionPath, selectionPaint)
            applyTint(context)
            leftSelectorIcon.drawIcon(leftSelectorRect, canvas)
            rightSelectorIcon.drawIcon(rightSelectorRect, canvas)
        }
    }

    /**
     * Both subscription slots are set to null; what that does to the running streams depends on
     * disposableDelegate.
     */
    override fun release() {
        selectionDisposable = null
        selectorsDisposable = null
    }

    private fun Drawable.drawIcon(rectF: RectF?, canvas: Canvas) {
        rectF?.also {
            // Float bounds are truncated to Int, so a fractional edge such as 80.7 becomes 80.
            setBounds(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt())
            draw(canvas)
        }
    }
}
