/*
 * Window extensions that paint the status bar and navigation bar with one colour, taken from an
 * AppStyle's background or from the current theme's colorBackground. Each extension returns the
 * window for chaining.
 */
package com.lanvivan.utils

import android.view.Window
import android.view.WindowManager
import com.lanvivan.R
import com.lanvivan.common.android.colorAttr
import com.lanvivan.styler.AppStyle

fun Window.applyStyleColors(style: AppStyle): Window {
    this.applyColors(
        navigationAndStatusBar = style.backgroundColor,
        floatingBars = style.readerBackgroundColor,
    )
    return this
}

fun Window.applyCurrentThemeColors(): Window {
    this.applyColors(
        navigationAndStatusBar = context.colorAttr(android.R.attr.colorBackground),
        floatingBars = context.colorAttr(R.attr.readerBackground),
    )
    return this
}

private fun Window.applyColors(navigationAndStatusBar: Int, floatingBars: Int): Window {
    navigationBarColor = navigationAndStatusBar
    statusBarColor = navigationAndStatusBar
    // The window draws these bar backgrounds only with this flag set, so the colours set above
    // take effect.
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    return this
}
