/*
 * Draws finger-paint strokes and turns touch gestures into smoothed paths. Each registered
 * PaintListener draws its committed paths in onDraw. When a stroke ends, each listener gets a new
 * path and a copy of the paint, and then the in-progress path is reset. setPen styles both the
 * live stroke and those copies; an eraser pen switches the paint to CLEAR. Everything outside
 * frameRect is painted black over all strokes.
 */
package com.yandex.attachments.common.ui.fingerpaint

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import app.drawing.PaintFactory
import app.drawing.Pen
import app.drawing2.RecordingPath

import app.collections3.ListenerSet

import com.yandex.attachments.common.ui.fingerpaint.FingerPaintController.PaintListener

/*
    This view is responsible only for drawing. It controls nothing, doesn't level up events
    It only observes touch event and state of control buttons (undo, etc)
    And about two layers: final one ond temporary currently drawing.
    When new stroke is finished, new listener item is created and controller is notified

 */

class FingerPaintCanvas @JvmOverloads constructor(val ctx: Context,
                          val attrs: AttributeSet?=null, val defStyleAttr:Int=0)
    : View(ctx, attrs, defStyleAttr), FingerPaintCanvas2
{
    // Listeners that get finished strokes and are asked to draw their committed paths on every
    // onDraw.
    private val observers = ListenerSet<PaintListener>()

    // The minimum movement, in pixels on either axis, before a move extends the path.
    private val touchSlop:Int

    private var lastX = 0f
    private var lastY = 0f

    private val path = RecordingPath()
    private val frameRect = RectF()

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }
    private val strokePaint: Paint = PaintFactory.create()

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Drawing into its own hardware layer lets CLEAR eraser strokes wipe pixels within this
        // view's layer.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun drawShade(canvas: Canvas) {
        val left = frameRect.left
        val top = frameRect.top
        val right = frameRect.right
        val bottom = frameRect.bottom

        canvas.run {
            // Four black bands cover the area outside frameRect. For example, in a 1000x2000 view
            // with a frame of (100,200,900,1800), they are the left strip x 0 to 100, the top band
            // y 0 to 200, the right strip x 900 to 1000 and the bottom band y 1800 to 2000.
            drawRect(0f, top, left, bottom, clearPaint)
            drawRect(0f, 0f, width.toFloat(), top, clearPaint)
            drawRect(right, top, width.toFloat(), bottom, clearPaint)
            drawRect(0f, bottom, width.toFloat(), height.toFloat(), clearPaint)
        }
    }

    private fun drawObservers(canvas: Canvas) {
        observers.iterator().forEach {
            val listener = it as PaintListener
            listener.drawPaths(canvas)
        }
    }

    private fun notifyPathChanged() {
        observers.iterator().forEach {
            val listener = it as PaintListener
            // New objects are passed because path is reset straight after and strokePaint changes
            // on the next setPen.
            listener.onPathAdded(RecordingPath(path), Paint(strokePaint))
        }
    }

    private fun finishStroke() {
        // Joins the last midpoint to the last accepted point; any movement under the slop since
        // then is dropped.
        path.lineTo(lastX, lastY)
        notifyPathChanged()
        path.reset()
    }

    private fun extendStroke(x:Float, y:Float) {
        val dx = Math.abs(lastX - x)
        val dy = Math.abs(lastY - y)
        if (dx >= touchSlop || dy >= touchSlop) {
            // Curves through the previous point to the midpoint. For example, from (0,0) with a
            // slop of 8, a move to (20,10) adds quadTo(0,0,10,5).
            path.quadTo(lastX, lastY, (x+lastX)/2, (y+lastY)/2)
            lastX = x
            lastY = y
        }
    }

    private fun startStroke(x:Float, y:Float) {
        path.reset()
        path.moveTo(x, y)
        lastX = x
        lastY = y
    }


    override fun addStroke(observer: PaintListener) {
        observers.addListener(observer)
    }

    override fun removeStroke(observer: PaintListener) {
        observers.removeListener(observer)
    }

    override fun clear() {
        // Only the in-progress stroke is dropped; the committed strokes stay with the listeners.
        path.reset()
        invalidate()
    }

    override fun undo() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Committed strokes are drawn first, then the live stroke, then the shade, so nothing
        // shows outside the frame.
        drawObservers(canvas)
        canvas.drawPath(path, strokePaint)
        drawShade(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action)
        {
            MotionEvent.ACTION_DOWN -> { startStroke(x, y); invalidate() }
            MotionEvent.ACTION_MOVE -> { extendStroke(x, y); invalidate() }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> { finishStroke(); invalidate() }
        }
        // Always consuming the event keeps MOVE and UP events arriving after DOWN.
        return true
    }

    override fun setFrameRect(frame: RectF) {
        frameRect.set(frame)
    }

    override fun setPen(pen: Pen) {

        strokePaint.strokeWidth = pen.lineWidth
        strokePaint.color = pen.lineColor

        if (pen.eraser) {
            strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        else {
            strokePaint.xfermode = null
        }
    }

}
