package app.bricks

import android.content.Context
import android.view.View
import app.view.BrickHost2
import app.view.ContextHolder
import app.view.LazyViewBrick
import com.yandex.bricks.Brick

abstract class ContextBrick(override val ctx: Context) : Brick(), BrickHost2 {
    private val delegate: BrickHost2 = ContextHolder(ctx)
    
    /**
     * The view is built on first access to view, not in the constructor, so createView may rely on
     * state set up by subclasses.
     */
    private val lazyView = lazy { createView(this) }
    
    private val wrappedView = LazyViewBrick { view }
    
    override val view: View get() = this.lazyView.value
    
    abstract fun createView(host: BrickHost2): View
}
