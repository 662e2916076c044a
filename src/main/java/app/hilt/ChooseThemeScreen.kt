/*
 * Draws the theme picker from the values the caller passes in and keeps no state of its own. A tap
 * only reports the theme through onThemeSelected, so the tick moves only when the caller
 * recomposes the screen with the new selectedTheme. Two private extension properties map each
 * theme to the icon and the title string resource its row shows.
 */
package app.hilt

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.ChevronLeftOutlineMd
import app.icons.MoonOutlineMdRegular
import app.icons.SunOutlineMdRegular
import app.icons.SystemThemeOutlineMdRegular
import app.icons.TickOutlineMdRegular
import app.icons.theme.Defaults
import app.theme.LanvivanTheme
import com.lanvivan.R
import com.lanvivan.core.storage.preferences.base.Preferences

/**
 * The app's theme choice (written from ChooseThemeFragment, its caller): a back button and title, then one row
 * for each stored theme with its icon; the selected one carries a tick, a tap on a row chooses that theme.
 */
@Composable
fun ChooseThemeScreen(
    onBackClick: () -> Unit,
    onThemeSelected: (Preferences.AppTheme) -> Unit,
    selectedTheme: Preferences.AppTheme,
) {
    val colors = LanvivanTheme.colors
    // The column fills the screen and paints the theme's background colour, so the rows need no
    // background of their own.
    Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button takes the whole back action and hands it to onBackClick, so the screen
            // does no navigation itself.
            IconButton(onClick = onBackClick) {
                Icon(Defaults.INSTANCE.ChevronLeftOutlineMd, contentDescription = null, tint = colors.iconPrimary)
            }
            Text(stringResource(R.string.choose_theme_title), color = colors.textPrimary, fontSize = 20.sp)
        }
        // Rows follow the enum's declaration order. A new theme value adds a row by itself, but
        // both when expressions below must then name it, or the file stops compiling.
        Preferences.AppTheme.values().forEach { theme ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onThemeSelected(theme) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(theme.icon, contentDescription = null, tint = colors.iconPrimary, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(16.dp))
                // Weight 1f lets the title take the row's leftover width, which pushes the tick to
                // the row's far end.
                Text(stringResource(theme.title), color = colors.textPrimary, modifier = Modifier.weight(1f))
                // Compares against the caller's value, so exactly one row is ticked when
                // selectedTheme is one of the enum's values.
                if (theme == selectedTheme) {
                    Icon(Defaults.INSTANCE.TickOutlineMdRegular, contentDescription = null, tint = colors.accent)
                }
            }
        }
    }
}

/**
 * This is a when expression over the enum, so it must cover every theme value.
 */
private val Preferences.AppTheme.icon: ImageVector
    get() = when (this) {
        Preferences.AppTheme.SYSTEM -> Defaults.INSTANCE.SystemThemeOutlineMdRegular
        Preferences.AppTheme.LIGHT -> Defaults.INSTANCE.SunOutlineMdRegular
        Preferences.AppTheme.DARK -> Defaults.INSTANCE.MoonOutlineMdRegular
    }

/**
 * Returns a string resource id, which each row resolves with stringResource.
 */
private val Preferences.AppTheme.title: Int
    get() = when (this) {
        Preferences.AppTheme.SYSTEM -> R.string.choose_theme_system
        Preferences.AppTheme.LIGHT -> R.string.choose_theme_light
        Preferences.AppTheme.DARK -> R.string.choose_theme_dark
    }
