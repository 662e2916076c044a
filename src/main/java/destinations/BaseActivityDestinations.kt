package destinations

import com.github.terrakok.cicerone.Screen

/**
 * The screens every activity may have to go back to.
 */
interface BaseActivityDestinations {

    /** The launch screen, which opens a session and leads on to the main screens. */
    fun launchScreen(): Screen
}
