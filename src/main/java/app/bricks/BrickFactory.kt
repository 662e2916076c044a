/*
 * Turns an existing view, or a bare context, into a Brick; the context version's layout is only a
 * hidden placeholder view.
 */
package app.bricks

import android.content.Context
import android.view.View
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import com.yandex.alicekit.core.views.StubView
import com.yandex.bricks.Brick

fun View.wrapView(): Brick = ViewBrick(this)

fun Context.fromContext(): Brick {
    val layout = object : ActivityLayoutBuilder(this@fromContext) {
        override fun BrickHost2.layout(): View {
            // GONE keeps the placeholder out of layout, so it takes no space.
            return StubView(this.ctx).apply {
                visibility = View.GONE
            }
        }
    }
    return UiBrick(ui = layout)
}
