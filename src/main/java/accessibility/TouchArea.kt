package accessibility

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Grows the view's touch area to at least 48dp each way, through a TouchDelegate on its parent. Runs after
 * layout (the callers post it), when the view has its size.
 */
fun View.expandTouchArea() {
    val parentView = parent as? View ?: return
    val minSize = (48 * resources.displayMetrics.density).toInt()
    val rect = Rect()
    getHitRect(rect)
    val extraWidth = (minSize - rect.width()).coerceAtLeast(0) / 2
    val extraHeight = (minSize - rect.height()).coerceAtLeast(0) / 2
    rect.inset(-extraWidth, -extraHeight)
    parentView.touchDelegate = TouchDelegate(rect, this)
}
