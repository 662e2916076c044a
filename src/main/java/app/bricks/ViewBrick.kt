/*
 * Wraps an already built view as a brick and returns that same view.
 */
package app.bricks

import android.view.View
import com.yandex.bricks.Brick

internal class ViewBrick(private val wrappedView: View) : Brick() {
    
    override fun getView(): View = wrappedView
}
