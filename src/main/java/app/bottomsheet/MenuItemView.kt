/*
 * A full-width bottom sheet menu row that inflates its own layout and shows a title, an optional
 * icon, a divider and a check mark. Child views are looked up lazily after init has inflated the
 * layout. setTitleRes resolves a string resource and hands off to setItem, which fills the row.
 * The row's title and divider are registered with StyleManager while the view is attached and
 * unregistered when it is detached.
 */
package app.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.a11y.AccessibilityHelpers
import app.style.StyleManager
import app.style.StyleManager.RoleViews
import app.style.toRoleViews
import com.lanvivan.core.ui.utils.getDimensionPixelOffset3
import com.lanvivan.core.ui.utils.makeGone
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.styler.Control
import com.lanvivan.styler.R
import com.lanvivan.styler.Text

class MenuItemView constructor(context: Context) : FrameLayout(context) {

    /**
     * The set is built on first attach. Building it also resolves titleView and divider, which
     * works only because init has already inflated the layout.
     */
    private val styleableViews: Set<RoleViews> by lazy { provideStyleableViews() }

    private fun provideStyleableViews() = setOf(
        Text.PRIMARY.toRoleViews(titleView),
        Control.NORMAL.toRoleViews(divider)
    )

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so these lookups must happen on the
     * thread that owns the view, and only after inflation.
     */
    private val root by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.root) as LinearLayout
    }

    private val contentContainer by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.content_container) as LinearLayout
    }

    private val titleView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.menu_item_title) as TextView
    }

    private val iconView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.menu_item_icon) as ImageView
    }

    private val divider by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.divider) as View
    }

    private val imageCheck by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.image_check) as ImageView
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflating must come before setVerticalPadding, because that call resolves
        // contentContainer from the inflated layout.
        View.inflate(context, R.layout.view_bottom_sheet_menu_item_reader2, this)
        setVerticalPadding(context.getDimensionPixelOffset3(com.lanvivan.core.ui.R.dimen.spacing_normal))
        AccessibilityHelpers.setButtonRole(this)
    }

    fun setTitleRes(
        @StringRes titleRes: Int,
        @DrawableRes iconRes: Int? = null,
        divider: Boolean = false,
        checkVisible: Boolean = false
    ) {
        // Only converts the string resource; the icon, divider and check options are passed to
        // setItem unchanged.
        setItem(context.getString(titleRes), iconRes, divider, checkVisible)
    }

    fun setItem(
        title: String,
        @DrawableRes iconRes: Int? = null,
        divider: Boolean = false,
        checkVisible: Boolean = false
    ) {
        titleView.text = title
        // A null iconRes hides the icon with makeGone, so the title takes its space. Any other
        // value sets the image and shows it again, even if an earlier call hid it.
        if (iconRes != null) {
            iconView.setImageResource(iconRes)
            iconView.makeVisible()
        } else {
            iconView.makeGone()
        }
        // this.divider is the divider view; the bare name divider is the Boolean parameter that
        // shadows it.
        this.divider.setVisibleOrGone(divider)
        imageCheck.setVisibleOrGone(checkVisible)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach and paired with the unregister in onDetachedFromWindow, so a
        // reused row is not registered twice.
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    fun setVerticalPadding(padding: Int) {
        // Only the content container's top and bottom padding change; the root and side padding
        // are left alone.
        contentContainer.setPaddings(top = padding, bottom = padding)
    }
}
