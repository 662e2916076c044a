/*
 * Closed set of ways the app can be started, each with the name sent as the source field of
 * startup events.
 */
package app.startup

sealed class StartupSource(val name: String) {

    object UnknownSource : StartupSource("unknown")
    object ReturnSource : StartupSource("return")
    object RestoreSource : StartupSource("restore")

    object NotificationSource : StartupSource("notification")
    object UriSource : StartupSource("uri")

    object SharingSource : StartupSource("sharing")
    object LauncherSource : StartupSource("launcher")
}
