/*
 * Header view that inflates a single handle image into a full-width, wrap-content frame.
 * StyleManager styles that image as a normal control, but only while this view is attached to a
 * window.
 */
package app.reader.sheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.style.StyleManager
import app.style.toRoleViews
import com.lanvivan.core.ui.R
import com.lanvivan.styler.Control

class BottomSheetHandle(context: Context) : FrameLayout(context) {

    /**
     * Lazy so that findViewById runs after init has inflated the layout; property initializers run
     * before the init block, where the child would not exist yet.
     */
    private val handleView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.header_handle) as ImageView
    }

    private val styleableViews by lazy {
        setOf(
            Control.NORMAL.toRoleViews(handleView),
        )
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.view_bottom_sheet_handle, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    /**
     * Unregistering before super mirrors registering after super, so the styling covers exactly
     * the attached span.
     */
    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }
}
