package com.lanvivan.common.android

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.lanvivan.core.ui.utils.dimenPx as uiDimenPx
import com.lanvivan.core.ui.utils.dp as uiDp
import com.lanvivan.core.ui.utils.getThemeAttrData

// Built once, in the core UI utilities; these names reach the same ones.
object ContextColors {

    /** The color of the theme attribute [attr]. */
    fun getAttrColor(context: Context, @AttrRes attr: Int): Int = context.getThemeAttrData(attr)

    fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = context.getThemeAttrData(attr)

    /** [value] in dp as whole pixels of this screen. */
    @Px
    fun dpToPx(value: Int): Int = value.uiDp

    @Px
    fun dp(value: Int): Int = value.uiDp

    @Px
    fun dimenPixels(context: Context, @DimenRes resId: Int): Int = context.uiDimenPx(resId)

    @Px
    fun getDimensionPixelSize(context: Context, @DimenRes resId: Int): Int = context.uiDimenPx(resId)
}
