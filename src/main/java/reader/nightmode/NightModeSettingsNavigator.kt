/*
 * Opens the night-mode settings screen by passing the Router a NavigationFacade that builds an
 * Intent for NightModeSettingsActivity.
 */
package reader.nightmode

import android.content.Intent
import com.lanvivan.reader.book.NightModeSettingsActivity
import javax.inject.Inject
import navigation.NavigationFacade
import nightmode2.NightModeNavigator
import com.github.terrakok.cicerone.Router

internal class NightModeSettingsNavigator @Inject constructor(
    private val router: Router
) : NightModeNavigator {

    override fun openNightModeSettings() {
        router.navigateTo(
            NavigationFacade(
                intentCreator = { Intent(it, NightModeSettingsActivity::class.java) }
            )
        )
    }
}
