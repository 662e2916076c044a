package com.yandex.payment.sdk.ui

import android.content.Context

/**
 * Each constant resolves to a fixed style; callers pass the context even where it is ignored.
 */
internal enum class DefaultTheme : ThemeResolverProvider {
    LIGHT {
        override fun resolve(context: Context): StyleAttributes {
            return LightThemeResolved()
        }
    },
    DARK {
        override fun resolve(context: Context): StyleAttributes {
            return DarkThemeResolved()
        }
    },
    SYSTEM_DEFAULT {
        // Picks the light or dark provider from the device settings each time it is resolved.
        override fun resolve(context: Context): StyleAttributes {
            // The choice is made on every call, so a change of device theme is picked up next
            // time.
            return ThemeProvider.resolveTheme(context).resolve(context)
        }
    };

    abstract override fun resolve(context: Context): StyleAttributes
}
