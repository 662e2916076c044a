/*
 * A web view that paints a list of blend overlays over its visible area after its own content, and
 * repaints whenever an overlay asks. Each added overlay gets this view as its delegate. Colors and
 * resets are passed on to every overlay, and a suspend method animates vertical scrolling frame by
 * frame.
 */
package app.reader3

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import app.ui.render.BlendEffect
import app.ui.render.RedrawListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.withContext
import reader.theme.ReaderColors

class ReaderWebView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
   BaseWebView(context, attrs),
   RedrawListener {

   override fun getWebViewTag() = "ReaderWebView"
   private val overlays = mutableListOf<BlendEffect>()
   init {
      // Without this, onDraw would not run and the overlays would never be painted.
      setWillNotDraw(false)
   }

   fun addOverlay(canvasOverlay: BlendEffect) {
      // The delegate lets the overlay trigger onRedraw on this view.
      overlays.add(canvasOverlay.apply { delegate = this@ReaderWebView2 })
   }

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)
      overlays.forEach {
         // The visible area is given in content coordinates, from the scroll offset to the offset
         // plus the measured size.
         it.draw(canvas, scrollX, scrollY, scrollX + measuredWidth, scrollY + measuredHeight)
      }
   }

   override fun onRedraw() {
      // Posting moves the invalidate onto the UI thread.
      post { invalidate() }
   }

   fun recycleOverlays() {
      overlays.forEach {
         it.reset()
      }
   }

   // Scrolls by the given offset over 300 ms, one step per frame; never above the top.
   suspend fun animateScrollTo(y: Int) {
      withContext(Dispatchers.Main) {
         val startY = scrollY
         // For example, with scrollY 100 and y -250, delta becomes -100, so the scroll ends at 0.
         val delta = y.coerceAtLeast(-startY)
         val time0 = SystemClock.elapsedRealtime()
         var t = 0f
         while (t < 1f) {
            awaitFrame()
            // On the last frame t can pass 1. The clamp below then lands exactly on startY +
            // delta.
            t = (SystemClock.elapsedRealtime() - time0) / 300f
            scroll(scrollX, (startY + delta * t.coerceAtMost(1f)).toInt())
         }
      }
   }

   fun applyColors(colors: ReaderColors) {
      overlays.forEach { it.applyColors(colors) }
   }

   companion object
}
