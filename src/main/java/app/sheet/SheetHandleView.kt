/*
 * Builds a full-width, content-height header that inflates the handle layout into itself when
 * constructed. The handle image is bound to the normal control role, and that set goes to
 * StyleManager when the view is attached to a window and is withdrawn when it is detached.
 */
package app.sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.core.ui.R
import com.lanvivan.styler.Control
import kotlin.LazyThreadSafetyMode.NONE

class SheetHandleView(context: Context) : FrameLayout(context) {

    /**
     * Resolved on first use, after the init block has inflated the layout; the cast throws if
     * header_handle is not an ImageView.
     */
    private val handleView by lazy(NONE) { findViewById<View>(R.id.header_handle) as ImageView }
    /**
     * Lazy caching means the same set instance is passed to both register and unregister.
     */
    private val styleableViews by lazy { setOf(RoleBindings.toRoleViews(Control.NORMAL, handleView)) }

    init {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        View.inflate(context, R.layout.view_bottom_sheet_handle, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }
}
