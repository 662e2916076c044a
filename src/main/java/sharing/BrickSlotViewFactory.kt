/*
 * Exposes the toolbar's createView as a function value, passing context, theme and style through
 * unchanged to build a BrickSlotView.
 */
package sharing

import android.content.Context
import com.yandex.messaging.ui.chatlist.toolbar.BrickSlotViewFactory.createView
import com.yandex.bricks.BrickSlotView

internal object BrickSlotViewFactory : (Context, Int, Int) -> BrickSlotView {
    override fun invoke(context: Context, theme: Int, style: Int): BrickSlotView {
        return createView(context, theme, style)
    }
}
