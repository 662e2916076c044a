package com.lanvivan.common.android

import android.content.Context
import androidx.annotation.AttrRes
import com.lanvivan.core.ui.utils.getThemeAttrData

/** The colour that the current theme gives the attribute [attr]. */
fun Context.resolveColorAttr(@AttrRes attr: Int): Int = getThemeAttrData(attr)

@JvmName("resolveColorAttrOf")
fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = context.resolveColorAttr(attr)
