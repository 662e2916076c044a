package com.yandex.messaging.extension.view

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import theme.ThemeColors

// A badge after a TextView's text (a status icon or emoji next to a name), written from its callers
// (ChatToolbarBrick, ContactInfoBrick, MentionSuggestViewHolder, GlobalSearchItemViewHolder). The badge is
// as tall as the text and sits `padding` dp after it; `gravity` is the badge's side as an
// android.view.Gravity value (3, LEFT: before the text; any other value: after it).

fun TextView.setBadgeIcon(@DrawableRes iconRes: Int, @ColorInt color: Int, gravity: Int, padding: Float) {
    val drawable = context.getDrawable(iconRes)?.mutate()
    drawable?.setTint(color)
    setBadge(drawable, gravity, padding)
}

fun TextView.setBadgeDrawable(drawable: Drawable?) = setBadge(drawable, 0, 0f)

fun TextView.setBadgeDrawable(@DrawableRes drawableRes: Int, @AttrRes colorAttr: Int) {
    val drawable = context.getDrawable(drawableRes)?.mutate()
    drawable?.setTint(ThemeColors.resolveColor(context, colorAttr))
    setBadge(drawable, 0, 0f)
}

private fun TextView.setBadge(drawable: Drawable?, gravity: Int, padding: Float) {
    val size = textSize.toInt()
    drawable?.setBounds(0, 0, size, size)
    compoundDrawablePadding = (padding * resources.displayMetrics.density).toInt()
    if (gravity == 3) {
        setCompoundDrawablesRelative(drawable, null, null, null)
    } else {
        setCompoundDrawablesRelative(null, null, drawable, null)
    }
}
