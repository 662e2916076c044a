/*
 * Navigation requests modeled as app events, each applying itself to a NavController and returning
 * whether it did anything. A route request navigates with fixed options. A result pop writes
 * values into the previous entry's saved state and then pops. If there is no previous entry, it
 * finishes the activity instead.
 */
package app.navigation6

import app.events2.AppEvent
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

sealed interface NavigationAction : AppEvent {
    fun navigate(navController: NavController): Boolean

    class NavigateToRoute(
        private val route: String,
        private val navOptions: NavOptions
    ) : NavigationAction {

        /**
         * Builds the NavOptions once, when the action is created, from the builder block.
         */
        constructor(
            route: String,
            builder: NavOptionsBuilder.() -> Unit
        ) : this(route, androidx.navigation.navOptions(builder))

        override fun navigate(navController: NavController): Boolean {
            return navController.tryNavigate(route, navOptions)
        }
    }

    class PopWithResults(
        private val results: Map<String, Any?>
    ) : NavigationAction {

        override fun navigate(navController: NavController): Boolean {
            val backStackEntry = navController.previousBackStackEntry
            return if (backStackEntry != null) {
                if (results.isNotEmpty()) {
                    // Values are written before popping, while the target entry is still the
                    // previous one.
                    results.forEach { (key, value) ->
                        backStackEntry.savedStateHandle[key] = value
                    }
                }
                navController.popBackStack()
            } else {
                navController.finishActivity()
            }
        }
    }
}
