/*
 * Lets a fragment go back, open a screen or apply a NavigationEvent through whichever router
 * currently owns it. That router is looked up again on every call rather than cached.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import app.navigation5.NavigationEvent
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.lanvivan.architecture.activity.BaseActivity

abstract class RouterFragment : Fragment() {

    /**
     * Inside a ContainerFragment its router; a screen an activity hosts directly goes through the activity's router.
     */
    private val router: Router
        get() = (parentFragment as? ContainerFragment)?.getRouter() ?: (requireActivity() as BaseActivity).router

    fun back() {
        router.exit()
    }

    fun navigateTo(screen: Screen) {
        router.navigateTo(screen)
    }

    fun handleNavigationEvent(event: NavigationEvent) {
        // Back maps to exit() and OpenScreen to navigateTo(), so callers can pass events instead
        // of calling the router directly.
        when (event) {
            NavigationEvent.Back -> back()
            is NavigationEvent.OpenScreen -> navigateTo(event.screen)
        }
    }
}
