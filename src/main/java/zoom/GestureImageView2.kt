/*
 * A recycler view whose drawn content is zoomed and panned by a RecyclerGestureController that
 * receives every touch. Each controller state change reaches onStateChanged, which requests a
 * redraw, and dispatchDraw applies imageMatrix to all children.
 */
package zoom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.b_2
import gesture.bind
import alnorel.FlingScaleRecyclerView

class GestureImageView2(context: Context, attrs: AttributeSet? = null) : FlingScaleRecyclerView(context, attrs) {

    private val gestureController: GestureController
    /**
     * Starts as identity, so content draws unscaled until the first state change.
     */
    private var imageMatrix: Matrix = Matrix()

    init {
        gestureController = RecyclerGestureController(this)
        overScrollMode = View.OVER_SCROLL_NEVER
        gestureController.bind(::onStateChanged)
    }

    private fun onStateChanged(state: b_2) {
        state.d(imageMatrix)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Drawing children through the matrix zooms every item together, and save and restore keep
        // the transform out of later drawing.
        canvas.concat(imageMatrix)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let { gestureController.onTouch(this, it) }
        // Returning true without calling super keeps every gesture here, so the list only scrolls
        // from events the controller forwards into onTouchEvent.
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Content size without padding; for example, a width of 1080 with 16 padding per side
        // gives 1048.
        val viewW = w - paddingLeft - paddingRight
        val viewH = h - paddingTop - paddingBottom

        val settings: Settings = gestureController.n()
        settings.R(viewW, viewH)
        settings.M(viewW, viewH)
        settings.N(2f)
        settings.K(2f)
        settings.P(context, 0f, 0f)
        gestureController.V()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Interrupting scroll anim on a first touch
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            a2()
        }
        return super.onTouchEvent(event)
    }

    private companion object
}
