/*
 * Lets an AppCompat activity switch to a context with its locale, density and theme adjusted.
 * applyLocaleAndTheme builds that wrapped context, and from then on the asset, resource and theme
 * getters read from it instead of from the activity itself.
 */
package app.context

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ContextThemeWrapper
import com.yandex.plus.ui.core.theme.PlusTheme
import java.util.Locale
import ui.colors.isDarkTheme

internal abstract class ThemedActivity(
    @LayoutRes
    private val contentLayoutId: Int
) : AppCompatActivity(contentLayoutId) {

    private var themedContext: Context? = null

    /**
     * Until applyLocaleAndTheme runs, themedContext is null and each getter returns the activity's
     * default value.
     */
    override fun getAssets(): AssetManager {
        return themedContext?.assets ?: super.getAssets()
    }

    override fun getResources(): Resources {
        return themedContext?.resources ?: super.getResources()
    }

    override fun getTheme(): Resources.Theme {
        return themedContext?.theme ?: super.getTheme()
    }

    protected fun applyLocaleAndTheme(locale: Locale, theme: PlusTheme, styleRes: Int, densityDpiScale: Float) {
        val isDarkNightMode = theme.isDarkTheme(this)
        delegate.localNightMode = if (isDarkNightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

        // The configuration is copied, so the activity's own configuration is left unchanged.
        // densityDpi is scaled and then truncated: for example, 480 × 0.75 gives 360.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.densityDpi = (configuration.densityDpi * densityDpiScale).toInt()

        themedContext = ContextThemeWrapper(createConfigurationContext(configuration), styleRes)
    }
}
