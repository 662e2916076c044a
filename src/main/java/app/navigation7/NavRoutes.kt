package app.navigation7

/**
 * A place in a Compose navigation graph: its own [route], and how the routes of its children are
 * named.
 */
abstract class NavRoutes {

    abstract val route: String

    abstract fun resolveChildRoute(childRoute: String): String
}
