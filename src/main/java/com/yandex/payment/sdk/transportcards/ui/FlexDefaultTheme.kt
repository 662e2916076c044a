/*
 * Binds each theme choice to a StyleAttributes. LIGHT and DARK return fixed transport-cards
 * styles, while SYSTEM_DEFAULT returns one that reads night mode from the context when the style
 * is looked up. Each resolve builds a new object.
 */
package com.yandex.payment.sdk.transportcards.ui

import android.content.Context
import com.yandex.payment.sdk.ui.StyleAttributes
import com.yandex.payment.sdk.ui.ThemeResolverProvider

internal enum class FlexDefaultTheme : ThemeResolverProvider {
    LIGHT {
        override fun resolve(context: Context): StyleAttributes {
            return LightStyleTheme()
        }
    },
    DARK {
        override fun resolve(context: Context): StyleAttributes {
            return DarkStyleTheme()
        }
    },
    SYSTEM_DEFAULT {
        override fun resolve(context: Context): StyleAttributes {
            return SystemDefaultStyleTheme(context)
        }
    }
}
