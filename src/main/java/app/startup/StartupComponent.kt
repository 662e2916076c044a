/*
 * Closed set of startup component kinds, each carrying its reported name.
 */
package app.startup

sealed class StartupComponent(val name: String) {
    object MessengerActivityComponent : StartupComponent("activity_messenger")

    object UnknownComponent : StartupComponent("unknown")
}
