package app.navigation7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.navigation6.AppNavigator

/**
 * A nested graph of screens: its children's routes are prefixed with the destination's class name,
 * it starts at [startRoute], and its screens share view models scoped to the nested graph.
 */
abstract class ComposableDestination : NavRoutes() {

    val startRoute: String
        get() = resolveChildRoute("start")

    override val route: String
        get() = startRoute

    /** The nested graph's route, as given to [navigation]. */
    var graphRoute: String = ""
        private set

    override fun resolveChildRoute(childRoute: String): String = "${javaClass.name}/$childRoute"

    fun NavGraphBuilder.navigation(route: String, builder: NavGraphBuilder.() -> Unit) {
        graphRoute = route
        navigation(startDestination = startRoute, route = route, builder = builder)
    }

    /** The view model of the nested graph's back stack entry, the same for every screen of it. */
    @Composable
    inline fun <reified VM : ViewModel> NavBackStackEntry.getViewModel(navigator: AppNavigator): VM {
        val graphEntry = remember(this) { navigator.getBackStackEntry(graphRoute) }
        return hiltViewModel<VM>(graphEntry)
    }
}
