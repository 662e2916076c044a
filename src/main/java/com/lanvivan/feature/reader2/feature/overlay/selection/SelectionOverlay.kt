package com.lanvivan.feature.reader2.feature.overlay.selection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.style.Style
import blend.BlendPainter
import com.lanvivan.feature.reader2.R
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import selection.SelectionManager

/**
 * Draws the reader's current selection over the page: its rects in the style's selection colour and a
 * handle at each end point, redrawn whenever [selectionManager]'s selection or the style changes.
 */
class SelectionOverlay(
    activity: Context,
    scope: CoroutineScope,
    selectionManager: SelectionManager,
) : BlendPainter() {

    private val selectionPath = Path()
    private val handleRadius = activity.resources.getDimensionPixelSize(R.dimen.selector_width) / 2f
    private var handles: List<android.graphics.Point> = emptyList()

    override var style: Style by Delegates.observable(Style.default) { _, oldStyle, newStyle ->
        if (oldStyle != newStyle) {
            selectionPaint = Paint().apply {
                color = newStyle.selectionColor
                xfermode = chooseMode()
            }
            handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = newStyle.readerElementsColor }
            listener?.onRedraw()
        }
    }

    // Declared after style: chooseMode reads style, whose delegate must exist first.
    private var selectionPaint = Paint().apply {
        color = Style.default.selectionColor
        xfermode = chooseMode()
    }
    private var handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Style.default.readerElementsColor }

    private val job = selectionManager.observeSelection()
        .onEach { selection ->
            // The path is rebuilt from scratch, so rects of an earlier selection never linger.
            selectionPath.reset()
            selection.rects.forEach { selectionPath.addRect(it, Path.Direction.CCW) }
            handles = listOfNotNull(selection.startPoint, selection.endPoint)
            listener?.onRedraw()
        }
        .launchIn(scope)

    override fun draw(canvas: Canvas, backgroundWidth: Int, backgroundHeight: Int, blendWidth: Int, blendHeight: Int) {
        // Nothing is selected while the path is empty; handles are drawn only with a selection.
        if (selectionPath.isEmpty) return
        canvas.drawPath(selectionPath, selectionPaint)
        handles.forEach { canvas.drawCircle(it.x.toFloat(), it.y + handleRadius, handleRadius, handlePaint) }
    }

    override fun release() {
        job.cancel()
    }
}
