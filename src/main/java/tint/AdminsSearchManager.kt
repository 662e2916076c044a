package tint

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.annotation.AttrRes
import androidx.core.view.MenuItemCompat
import app.theme.resolveColor

/**
 * Tints a toolbar menu item with a colour attribute of the theme. Written from its caller
 * (TimelineToolbarMenuProvider), with only the members it calls.
 */
object AdminsSearchManager {

    /** The item's icon takes the colour the attribute resolves to. */
    fun applyIconColor(item: MenuItem, context: Context, @AttrRes colorAttr: Int) {
        MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(context.resolveColor(colorAttr)))
    }

    /** The item's current title is drawn in the colour the attribute resolves to. */
    fun applyTextColor(item: MenuItem, context: Context, @AttrRes colorAttr: Int) {
        val title = item.title ?: return
        val colored = SpannableString(title)
        colored.setSpan(
            ForegroundColorSpan(context.resolveColor(colorAttr)),
            0,
            colored.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        item.title = colored
    }
}
