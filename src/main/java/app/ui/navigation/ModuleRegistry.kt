package app.ui.navigation

import app.feature.Feature2

class ModuleRegistry : NavigationHandler {
    /**
     * Keeps insertion order and allows duplicates.
     */
    private val _routes = mutableListOf<Feature2>()
    /**
     * Returns the backing list itself, not a copy, so readers see later additions.
     */
    override val routes: List<Feature2> get() = _routes

    override fun handle(module: Feature2) {
        _routes.add(module)
    }
}
