/*
 * Decides between light and dark for the transport-cards screens, using ThemeManager's current
 * theme and the device's night mode. toFlexTheme maps the SDK's DefaultTheme onto FlexDefaultTheme
 * one to one.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.view.ContextThemeWrapper
import com.yandex.payment.sdk.ui.AppResources
import com.yandex.payment.sdk.ui.DefaultTheme
import com.yandex.payment.sdk.ui.ThemeManager
import ui.support.getBooleanAttr
import ui.support.resolveAttributeValue

internal fun getSystemTheme(context: Context): DefaultTheme {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Only the night bits of uiMode count: 0x21 (night yes plus normal type) masked with 0x30
        // gives 0x20, UI_MODE_NIGHT_YES, so DARK; undefined falls back to LIGHT.
        when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> DefaultTheme.LIGHT
            Configuration.UI_MODE_NIGHT_YES -> DefaultTheme.DARK
            else -> DefaultTheme.LIGHT
        }
    } else {
        // Before API 29 night mode is not consulted, and the result is always LIGHT.
        DefaultTheme.LIGHT
    }
}

internal fun isLightTheme(context: Context): Boolean = when (ThemeManager.theme) {
    DefaultTheme.LIGHT -> true
    DefaultTheme.DARK -> false
    DefaultTheme.SYSTEM_DEFAULT -> isSystemLight(context)
    else -> {
        val theme = ThemeManager.theme
        val themedContext = ContextThemeWrapper(context, theme.resolve(context).styleResId)
        val resolvedTheme = themedContext.theme!!
        if (resolvedTheme.resolveAttributeValue(AppResources.attr.paymentsdk_is_light_theme) != null) {
            resolvedTheme.getBooleanAttr(AppResources.attr.paymentsdk_is_light_theme, true)
        } else {
            isSystemLight(context)
        }
    }
}

private fun isSystemLight(context: Context): Boolean =
    when (getSystemTheme(context).toFlexTheme()) {
        FlexDefaultTheme.LIGHT -> true
        FlexDefaultTheme.DARK -> false
        else -> true
    }

internal fun DefaultTheme.toFlexTheme(): FlexDefaultTheme = when (this) {
    DefaultTheme.LIGHT -> FlexDefaultTheme.LIGHT
    DefaultTheme.DARK -> FlexDefaultTheme.DARK
    DefaultTheme.SYSTEM_DEFAULT -> FlexDefaultTheme.SYSTEM_DEFAULT
}
