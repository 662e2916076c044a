package app.feature

/**
 * A route handed to the navigation handler (app.ui.navigation.NavigationHandler), which keeps the
 * routes in the order they came. Written from its callers: they only store and list routes.
 */
interface Feature
