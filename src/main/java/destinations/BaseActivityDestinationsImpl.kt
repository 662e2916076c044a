/*
 * Maps the launch screen to an activity screen whose intent LaunchActivity builds from the context
 * the router passes in.
 */
package destinations

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.app.LaunchActivity
import javax.inject.Inject

/**
 * The screens of [BaseActivityDestinations] as the app's activities.
 */
class BaseActivityDestinationsImpl @Inject constructor() : BaseActivityDestinations {

    override fun launchScreen(): Screen = ActivityScreen { LaunchActivity.createIntent(it) }
}
