/*
 * Builds a full-width header with a title and a close icon, inflating its layout into itself when
 * constructed. It also marks the title as an accessibility heading and gives the close icon a
 * spoken label. The title uses the primary text role and the icon uses the normal control role,
 * and both are registered with StyleManager on attach and unregistered on detach.
 */
package app.sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.a11y.AccessibilityHelpers
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.reader.book.R
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import kotlin.LazyThreadSafetyMode.NONE

class SheetTitleView(context: Context) : FrameLayout(context) {

    private val titleView by lazy(NONE) { findViewById<View>(R.id.header_title) as TextView }
    private val closeView by lazy(NONE) { findViewById<View>(R.id.header_close) as ImageView }

    private val styleableViews by lazy {
        setOf(
            RoleBindings.toRoleViews(Text.PRIMARY, titleView),
            RoleBindings.toRoleViews(Control.NORMAL, closeView)
        )
    }

    init {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        View.inflate(context, R.layout.view_bottom_sheet_title, this)
        // Must run after the inflate above, because it resolves titleView and closeView by id from
        // that layout.
        setupAccessibility()
    }

    private fun setupAccessibility() {
        AccessibilityHelpers.setHeading(titleView)
        closeView.contentDescription = context.getString(com.lanvivan.core.tanker.R.string.content_description_close_contents)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    /**
     * Replaces any earlier listener, and drops the clicked view so callers pass a plain
     * no-argument action.
     */
    fun setOnCloseClickListener(action: () -> Unit) = closeView.setOnClickListener { _ -> action() }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setTitle(titleRes: Int) = titleView.setText(titleRes)
}
