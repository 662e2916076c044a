package com.lanvivan.core.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.Px
import androidx.fragment.app.Fragment
import color.toColorStateList

/**
 * Read the dimension resource identified by the given resource ID in the context or
 * throw [android.content.res.Resources.NotFoundException] if not defined.
 */
fun Context.getDimension(@DimenRes resId: Int): Double = resources.getDimension(resId).toDouble()

/**
 * Read the dimension resource identified by the given resource ID as pixel size
 * in the context or throw [android.content.res.Resources.NotFoundException] if not defined.
 */
@Px
fun Context.getDimensionPixelSize(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * Read the dimension resource identified by the given resource ID as pixel offset value
 * i.e. which can be a negative number in the context or throw
 * [android.content.res.Resources.NotFoundException] if not defined.
 */
@Px
fun Context.getDimensionPixelOffset(@DimenRes resId: Int): Int = resources.getDimensionPixelOffset(resId)

/**
 * Read the integer resource identified by the given resource ID in the context or
 * throw [android.content.res.Resources.NotFoundException] if not defined.
 */
fun Context.getInteger(@IntegerRes resId: Int): Int = resources.getInteger(resId)

/**
 * Read the dimension resource identified by the given resource ID as pixel offset value
 */
fun Fragment.getDimensionPixelOffset(@DimenRes resId: Int): Int = requireActivity().getDimensionPixelOffset(resId)

/**
 * [ColorStateList] value for the theme from the current theme or throw
 * [IllegalArgumentException] if not defined.
 */
fun Context.getThemeColorStateList(@AttrRes themeId: Int): ColorStateList = getThemeAttrData(themeId).toColorStateList()

/**
 * Data value for the theme from the current theme or throw
 * [IllegalArgumentException] if not defined.
 */
fun Context.getThemeAttrData(@AttrRes themeId: Int) = resolveThemeAttribute(themeId).data

/**
 * Resource identifier value for the theme from the current theme or throw
 * [IllegalArgumentException] if not defined.
 */
@AnyRes
fun Context.getThemeResourceId(@AttrRes themeId: Int): Int = resolveThemeAttribute(themeId).resourceId

/**
 * Resolves the theme attribute or throws [IllegalArgumentException] if the theme doesn't set it.
 */
fun Context.resolveThemeAttribute(@AttrRes themeId: Int): TypedValue {
    val typedValue = TypedValue()
    
    // The true flag resolves references, so the data and resourceId read by the callers come from
    // the final resolved value.
    val resolved = theme.resolveAttribute(themeId, typedValue, true)
    if (!resolved) {
        throw IllegalArgumentException(
            javaClass.canonicalName + " requires a value for the " +
                resources.getResourceName(themeId) + " attribute to be set in your theme."
        )
    }
    return typedValue
}

@get:Px
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
