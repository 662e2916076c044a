/*
 * Shows a theme picker screen that marks the stored application theme and, when a theme is chosen,
 * saves it and reapplies theming app-wide.
 */
package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.theme.LanvivanTheme
import com.lanvivan.app.BaseApplication
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@AndroidEntryPoint
class ChooseThemeFragment : BaseHiltFragment() {
    @Composable
    override fun ComposeContent() {
        LanvivanTheme.ProvideLanvivanTheme {
            // Starts from the currently stored value, so the first frame is already correct, then
            // follows each later change to the preference.
            val themePref by Preferences.observePref(Preferences::applicationTheme)
                .collectAsStateWithLifecycle(Preferences.applicationTheme)
            ChooseThemeScreen(
                onBackClick = ::back,
                onThemeSelected = {
                    Preferences.applicationTheme = it
                    (requireActivity().application as BaseApplication).applyTheme()
                },
                selectedTheme = themePref
            )
        }
    }
}
