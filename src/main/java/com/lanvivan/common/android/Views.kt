package com.lanvivan.common.android

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.lanvivan.core.ui.utils.dimenPx as uiDimenPx
import com.lanvivan.core.ui.utils.dp as uiDp
import com.lanvivan.core.ui.utils.gone as uiGone
import com.lanvivan.core.ui.utils.hide as uiHide
import com.lanvivan.core.ui.utils.setVisibleOrGone as uiSetVisibleOrGone
import com.lanvivan.core.ui.utils.show as uiShow
import com.lanvivan.core.ui.utils.setMargins as uiSetMargins

// Built once, in the core UI utilities; these names reach the same ones.

fun View.show() = uiShow()

fun View.hide() = uiHide()

fun View.gone() = uiGone()

fun View.setVisibleOrGone(isVisible: Boolean) = uiSetVisibleOrGone(isVisible)

fun View.setVisible(isVisible: Boolean) = uiSetVisibleOrGone(isVisible)

/** A value in dp as whole pixels of this screen, as the core UI utilities count it. */
@get:Px
val Int.dp: Int
    get() = uiDp

@Px
fun dp(value: Int): Int = value.uiDp

@get:Px
val Int.dpToPx: Int
    get() = uiDp

@Px
fun Int.dpToPx(): Int = uiDp

@Px
fun Context.dimenPx(@DimenRes resId: Int): Int = uiDimenPx(resId)

/** Sets the given paddings and keeps the others as they are. */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) = setPadding(left, top, right, bottom)

/** Sets the given margins and keeps the others as they are. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    uiSetMargins(left, top, right, bottom)

fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    uiSetMargins(left, top, right, bottom)
