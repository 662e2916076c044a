/*
 * Screens a startup can land on; the fixed ones are common, while CustomScreen takes any name.
 */
package app.startup

sealed class StartupScreen(val name: String, val commonScreen: Boolean) {

    object TimelineScreen : StartupScreen("timeline", true)
    object ChatListScreen : StartupScreen("chatlist", true)
    object ShareListScreen : StartupScreen("sharelist", true)

    class CustomScreen(name: String) : StartupScreen(name, false)
}
