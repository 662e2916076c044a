/*
 * Keeps the finished strokes of a finger-paint screen and the pen used for new ones, and reports
 * the user's choices to editor analytics. attachView gives the canvas a listener, the pen and the
 * frame. The canvas adds each finished stroke through onPathAdded and redraws all of them through
 * drawPaths. The stroke list therefore lives here and survives between detachView and the next
 * attachView. Pen, frame and undo changes go to the canvas only while one is attached.
 */
package com.yandex.attachments.common.ui.fingerpaint

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import app.analytics.editor.EditorAnalytics
import app.drawing.Pen
import app.drawing2.RecordingPath

import javax.inject.Inject

/**
 * What has been painted so far: nothing, or the finished strokes in drawing order.
 */
sealed class PaintState {
    object Empty : PaintState()
    data class Paintings(val paintings: List<Pair<Path, Paint>>) : PaintState()
}

/**
 * Keeps the finished strokes and the pen of the finger-paint screen; the attached canvas hands it each finished
 * stroke and asks it to draw them.
 */
class FingerPaintController @Inject constructor(
    private val analytics: EditorAnalytics
) {

    interface PaintListener {
        fun onPathAdded(path: RecordingPath, paint: Paint)
        fun drawPaths(canvas: Canvas)
    }

    private val paintings = ArrayList<Pair<Path, Paint>>()
    private val pen = Pen()
    private val frameRect = RectF()
    private var colorName: String? = null
    private var undoDepth = 0
    private var view: FingerPaintCanvas2? = null

    /**
     * Returns a copy of the list, so the state handed out does not change as strokes are added or
     * undone. The Path and Paint objects themselves are shared.
     */
    val paintState: PaintState
        get() = if (paintings.isEmpty()) PaintState.Empty else PaintState.Paintings(ArrayList(paintings))

    fun attachView(canvas: FingerPaintCanvas2) {
        view = canvas
        canvas.addStroke(strokes)
        canvas.setPen(pen)
        canvas.setFrameRect(frameRect)
    }

    fun detachView() {
        view?.removeStroke(strokes)
        view = null
    }

    private val strokes = object : PaintListener {
        override fun onPathAdded(path: RecordingPath, paint: Paint) {
            paintings.add(Pair(path, paint))
        }

        override fun drawPaths(canvas: Canvas) {
            for ((path, paint) in paintings) {
                canvas.drawPath(path, paint)
            }
        }
    }

    fun setColor(color: Int, name: String) {
        pen.lineColor = color
        pen.eraser = false
        view?.setPen(pen)
        // The first color is not reported. Later colors are reported only when the name differs
        // from the last one: red, then red, then blue reports only blue.
        if (colorName != null && colorName != name) {
            analytics.reportLineColorChanged(name)
        }
        colorName = name
    }

    fun enableEraser() {
        pen.eraser = true
        view?.setPen(pen)
        analytics.reportFingerErase()
    }

    fun setWidth(width: Int) {
        pen.lineWidth = width.toFloat()
        view?.setPen(pen)
    }

    fun reportWidth() {
        analytics.reportLineWidthChanged(pen.lineWidth)
    }

    fun setFrameRect(frame: RectF) {
        frameRect.set(frame)
        view?.setFrameRect(frameRect)
    }

    fun undo() {
        if (paintings.isNotEmpty()) {
            paintings.removeAt(paintings.size - 1)
            // Counts undos since the last clear, so the third undo reports 3. The canvas is told
            // to undo even when no stroke is left here.
            undoDepth++
            analytics.reportFingerUndo(undoDepth)
        }
        view?.undo()
    }

    fun reportPathCount() {
        analytics.reportMediaFingerExit(paintings.size)
    }

    fun clear() {
        paintings.clear()
        undoDepth = 0
        view?.clear()
    }
}
