/*
 * Records each handled feature in call order, duplicates included; getRoutes hands back that same
 * growing list.
 */
package app.ui.navigation

import app.feature.Feature

class ModuleRegistry : NavigationHandler {
    private val _routes = mutableListOf<Feature>()
    override fun getRoutes(): List<Feature> = _routes

    override fun handle(module: Feature) {
        _routes.add(module)
    }
}
