/*
 * Base for route builders that leave child routes unchanged; buildGraph runs a caller-supplied
 * block on a fresh NavGraphBuilder that uses the navigator's provider.
 */
package app.navigation7

import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import app.navigation6.AppNavigator

abstract class NavGraphRouteBuilder: NavRoutes() {

    /**
     * Child routes are returned as given, with no prefix added.
     */
    override fun resolveChildRoute(childRoute: String): String = childRoute

    // The route is resolved before the navigator provider is read.
    protected fun AppNavigator.buildGraph(
        builder: NavGraphBuilder.() -> Unit
    ): NavGraph = NavGraphBuilder(
        startDestination = route,
        provider = navigatorProvider,
        route = null,
    ).apply(builder).build()

    abstract override val route: String

    companion object {
        const val ROOT_ID = 0
    }
}
