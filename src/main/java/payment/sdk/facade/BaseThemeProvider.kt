/*
 * Maps each PlusTheme to a ThemeResolverProvider built from the light and dark style resources.
 * LIGHT and DARK each get a single-style ThemeColorResolver, and AUTO gets a PaymentUiResolver
 * given both styles.
 */
package payment.sdk.facade

import androidx.annotation.StyleRes
import com.yandex.payment.sdk.ui.ThemeResolverProvider
import com.yandex.plus.ui.core.theme.PlusTheme
import payment2.PaymentUiResolver

abstract class BaseThemeProvider(@StyleRes private val lightColor: Int, @StyleRes private val darkColor: Int) : ThemeProvider {
    /**
     * Each resolver is created on its first request and then reused.
     */
    private val light by lazy {
        ThemeColorResolver(lightColor)
    }
    private val dark by lazy {
        ThemeColorResolver(darkColor)
    }

    private val auto by lazy {
        PaymentUiResolver(lightColor, darkColor)
    }

    override fun resolve(theme: PlusTheme): ThemeResolverProvider = when (theme) {
        PlusTheme.LIGHT -> light
        PlusTheme.DARK -> dark
        PlusTheme.AUTO -> auto
    }
}
