/*
 * Maps the process-wide theme setting to a transport-cards style resource. It reads the chosen
 * style's light flag first and falls back to system night mode.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.yandex.payment.sdk.ui.AppResources
import com.yandex.payment.sdk.ui.DefaultTheme
import com.yandex.payment.sdk.ui.ThemeResolverProvider
import ui.support.getBooleanAttr
import ui.support.resolveAttributeValue

internal object FlexThemeSelector {
    /**
     * Shared mutable state, read on each resolveStyleResId call; it starts as DefaultTheme.LIGHT.
     */
    var theme: ThemeResolverProvider = DefaultTheme.LIGHT

    internal fun resolveStyleResId(ctx: Context): Int {
        val resolvedTheme = ContextThemeWrapper(ctx, theme.resolve(ctx).styleResId).theme!!
        val isLightTheme = resolvedTheme.resolveAttributeValue(AppResources.attr.paymentsdk_is_light_theme)

        // When the attribute is present, its boolean (default true) picks LIGHT or DARK; when it
        // is absent, night mode decides, so night yes gives DARK.
        val resolvedTheme2 = if (isLightTheme != null) {
            val isLightThemeBool = resolvedTheme.getBooleanAttr(AppResources.attr.paymentsdk_is_light_theme, true)
            if (isLightThemeBool) {
                FlexDefaultTheme.LIGHT
            } else {
                FlexDefaultTheme.DARK
            }
        } else {
            getSystemTheme(ctx).toFlexTheme()
        }

        return resolvedTheme2.resolve(ctx).styleResId
    }
}
