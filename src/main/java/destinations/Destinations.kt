package destinations

import com.github.terrakok.cicerone.Screen

/**
 * The app's screens as the router opens them.
 */
interface Destinations {

    /** The test hacks screen; [fromWelcome] tells it was opened from the welcome screen. */
    fun hacksScreen(fromWelcome: Boolean): Screen

    /** The library, the main screen of a signed-in user. */
    fun library(): Screen

    /** The support screen. */
    fun supportScreen(): Screen
}
