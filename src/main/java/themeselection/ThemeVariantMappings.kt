/*
 * Maps each ThemeVariant to the label string resource and icon used in the theme list rows.
 */
package themeselection

import androidx.compose.ui.graphics.vector.ImageVector
import app.colors.DsTheme2 as DsTheme
import app.icons.MoonOutlineMdRegular
import app.icons.SunOutlineMdRegular
import app.icons.SystemThemeOutlineMdRegular
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.theme.ThemeVariant

/**
 * The when has no else branch, so adding a ThemeVariant fails to compile until it is mapped here;
 * every icon is read from DsTheme.elevations.
 */
internal fun ThemeVariant.toLabelAndIcon(): Pair<Int, ImageVector> =
    when (this) {
        ThemeVariant.System -> R.string.profile_theme_choice_system to DsTheme.elevations.SystemThemeOutlineMdRegular
        ThemeVariant.Light -> R.string.profile_theme_choice_light to DsTheme.elevations.SunOutlineMdRegular
        ThemeVariant.Dark -> R.string.profile_theme_choice_dark to DsTheme.elevations.MoonOutlineMdRegular
    }
