package app.navgraph

import app.navigation7.NavRoutes

/** The route of a child named [name] of this graph place. */
fun NavRoutes.buildRoute(name: String): String = resolveChildRoute(name)
