package reader.nightmode

import android.content.Intent
import com.lanvivan.feature.reader2.nightmode.impl.settings.NightModeSettingsActivity
import javax.inject.Inject
import navigation.NavigationFacade
import nightmode2.NightModeNavigator
import router.Router

internal class NightModeSettingsNavigator @Inject constructor(
    private val router: Router
) : NightModeNavigator {

    /**
     * The intent is built lazily from the context the factory supplies, so this class needs no
     * context of its own.
     */
    override fun openNightModeSettings() {
        router.navigate(
            NavigationFacade.create(
                createIntent = { Intent(it, NightModeSettingsActivity::class.java) }
            )
        )
    }
}
