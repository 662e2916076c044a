/*
 * A full-width bottom sheet menu row that inflates its own layout and shows a title, an optional
 * icon, a divider and a check mark. Child views are looked up lazily, so they are only read after
 * the inflate in init. Each bind or bindTitleRes call sets all four parts, so a reused row keeps
 * nothing from an earlier bind. The title and divider are registered with StyleManager on attach
 * and unregistered on detach, so restyling reaches the row only while it is in a window.
 */
package app.bottomsheet2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.makeGone
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.setVisibleOrGone
import com.lanvivan.reader.book.R
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import kotlin.LazyThreadSafetyMode
import com.lanvivan.core.ui.R as CoreUiR

class BottomSheetMenuItemView2(context: Context) : FrameLayout(context) {

    /**
     * Built on first attach and read from titleView and divider, so it needs the inflated layout;
     * register and unregister get the same set instance.
     */
    private val styleableViews: Set<StyleManager.RoleViews> by lazy {
        setOf(
            RoleBindings.toRoleViews(Text.PRIMARY, titleView),
            RoleBindings.toRoleViews(Control.NORMAL, divider)
        )
    }

    private val root: LinearLayout by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.root) as LinearLayout
    }

    private val contentContainer: LinearLayout by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.content_container) as LinearLayout
    }

    /**
     * The lookup runs on first access; before inflation findViewById would return null and the
     * cast would throw.
     */
    private val titleView: TextView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.menu_item_title) as TextView
    }

    private val iconView: ImageView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.menu_item_icon) as ImageView
    }

    private val divider: View by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.divider) as View
    }

    private val imageCheck: ImageView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.image_check) as ImageView
    }

    init {
        // Set up front so a parent that adds this row without its own params gives it full width
        // and wrapped height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Attaches the layout's views as children of this FrameLayout; must come before any lazy
        // view property is read.
        inflate(context, R.layout.view_bottom_sheet_menu_item, this)

        // Default padding for the content container; callers may override it later through
        // setVerticalPadding.
        setVerticalPadding(context.getDimensionPixelOffset(CoreUiR.dimen.spacing_normal))
    }

    /**
     * Resolves the string resource and hands off to bind with the same options.
     */
    fun bindTitleRes(
        @StringRes titleRes: Int,
        @DrawableRes iconRes: Int? = null,
        hasDivider: Boolean = false,
        isChecked: Boolean = false
    ) {
        bind(context.getString(titleRes), iconRes, hasDivider, isChecked)
    }

    fun bind(
        title: String,
        @DrawableRes iconRes: Int? = null,
        hasDivider: Boolean = false,
        isChecked: Boolean = false
    ) {
        titleView.text = title

        // A null iconRes hides the icon instead of leaving an earlier image visible.
        if (iconRes != null) {
            iconView.setImageResource(iconRes)
            iconView.makeVisible()
        } else {
            iconView.makeGone()
        }

        // Both flags are set on every call, so passing false clears a divider or check left from a
        // previous bind.
        divider.setVisibleOrGone(hasDivider)
        imageCheck.setVisibleOrGone(isChecked)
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
     * Changes the top and bottom padding of the inner content container, not of this row.
     */
    fun setVerticalPadding(padding: Int) {
        contentContainer.setPaddings(top = padding, bottom = padding)
    }
}
