package themeselection

import androidx.compose.ui.graphics.vector.ImageVector
import app.designicons.DsIcons
import app.icons.MoonOutlineMdRegularIcon
import app.icons.SunOutlineMdRegularIcon
import app.icons.SystemThemeOutlineMdRegularIcon
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.theme.ThemeVariant

/**
 * Every ThemeVariant must map to a label string and an icon; the exhaustive when makes adding a
 * variant fail to compile until it is mapped here.
 */
internal fun ThemeVariant.toLabelAndIcon(): Pair<Int, ImageVector> =
    when (this) {
        ThemeVariant.System -> R.string.profile_theme_choice_system to DsIcons.outline.SystemThemeOutlineMdRegularIcon
        ThemeVariant.Light -> R.string.profile_theme_choice_light to DsIcons.outline.SunOutlineMdRegularIcon
        ThemeVariant.Dark -> R.string.profile_theme_choice_dark to DsIcons.outline.MoonOutlineMdRegularIcon
    }
