/*
 * Builds the brick's view once, on the first getView call, by handing the brick itself as host to
 * createView.
 */
package app.bricks

import android.content.Context
import android.view.View
import app.view.BrickHost2
import com.yandex.bricks.Brick

abstract class ContextBrick(override val ctx: Context) : Brick(), BrickHost2 {
    private val lazyView = lazy { createView(this) }
    
    override fun getView(): View = this.lazyView.value
    
    abstract fun createView(host: BrickHost2): View
}
