/*
 * Header view holding a title text and a close button. init inflates the layout and sets up
 * accessibility. StyleManager styles both views, as primary text and as a normal control, while
 * the view is attached. The caller supplies the title and the close action later through setTitle
 * and setOnCloseClickListener.
 */
package app.reader.sheet

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.a11y.AccessibilityHelpers
import app.style.StyleManager
import app.style.toRoleViews
import com.lanvivan.styler.Control
import com.lanvivan.styler.R
import com.lanvivan.styler.Text

class BottomSheetTitle(context: Context) : FrameLayout(context) {

    /**
     * Resolved on first use, which comes after the inflate in init, so the id lookup finds the
     * inflated child.
     */
    private val titleView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.header_title) as TextView
    }

    private val closeButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.header_close) as ImageView
    }
    private val styleableViews by lazy {
        setOf(
            Text.PRIMARY.toRoleViews(titleView),
            Control.NORMAL.toRoleViews(closeButton),
        )
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.view_bottom_sheet_title_reader2, this)
        // Must follow the inflate, because it reads both lazy views.
        setupAccessibility()
    }

    private fun setupAccessibility() {
        // Mark title as heading for assistive technologies
        AccessibilityHelpers.setHeading(titleView)

        // Provide content description for close button
        closeButton.contentDescription = context.getString(
            com.lanvivan.core.tanker.R.string.content_description_close_contents
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    /**
     * Removes the same set that onAttachedToWindow registered.
     */
    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    fun setOnCloseClickListener(action: () -> Unit) {
        // Each click runs action; calling this again replaces the earlier listener.
        closeButton.setOnClickListener { action() }
    }

    /**
     * titleRes is a string resource id, not literal text.
     */
    fun setTitle(titleRes: Int) {
        titleView.setText(titleRes)
    }
}
