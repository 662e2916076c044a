package app.ui.fragment

import androidx.fragment.app.Fragment
import app.navigation5.NavigationEvent
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

abstract class RouterFragment : Fragment() {

    /**
     * Only valid while attached inside a ContainerFragment; any other parent throws
     * ClassCastException.
     */
    private val router: Router
        get() = (requireParentFragment() as ContainerFragment).getRouter()

    fun back() {
        router.exit()
    }

    fun navigateTo(screen: Screen) {
        router.navigateTo(screen)
    }

    fun handleNavigationEvent(event: NavigationEvent) {
        // Exhaustive when: a new NavigationEvent subtype must be handled here.
        when (event) {
            NavigationEvent.Back -> back()
            is NavigationEvent.OpenScreen -> navigateTo(event.screen)
        }
    }
}
